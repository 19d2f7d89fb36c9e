/*
 * A title bar built from the head_view layout, with a back image on the left, a title, and on the
 * right two images and a text. The constructor reads the HeadViewStyle attributes and applies only
 * the ones the XML sets to the bound views. Setters let code change titles, images and click
 * handlers afterwards. By default the left image closes the hosting Activity, and setLeftListener
 * replaces that. The constructor reads the bound fields, so they must already be set once super
 * returns.
 */
package com.book.kindlepush.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseLinearLayout;

public class HeadView extends BaseLinearLayout {

    @BindView(R.id.iv_head_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvTitle;
    @BindView(R.id.head_right)
    FrameLayout mHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvRight2;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    /**
     * Values read from the attributes; they are used only inside the constructor.
     */
    private String title;
    private String rightTitle;
    /**
     * Default used when the XML omits showLeft, so the left image is shown unless turned off.
     */
    private boolean showLeft = true;
    private Drawable leftDrawable;
    private Drawable rightDrawable,right2Drawable;


    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The array is recycled right after reading, before any view is touched.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadViewStyle);

        leftDrawable = array.getDrawable(R.styleable.HeadViewStyle_headLeft);
        rightDrawable = array.getDrawable(R.styleable.HeadViewStyle_headRight);
        right2Drawable = array.getDrawable(R.styleable.HeadViewStyle_headRight2);
        title = array.getString(R.styleable.HeadViewStyle_headTitle);
        rightTitle = array.getString(R.styleable.HeadViewStyle_headRightTitle);
        showLeft = array.getBoolean(R.styleable.HeadViewStyle_showLeft, showLeft);
        array.recycle();


        // Each image and text is applied only when the XML sets it; otherwise the layout's own
        // defaults stay.
        if (leftDrawable != null)
            mIvLeft.setImageDrawable(leftDrawable);
        if (rightDrawable != null)
            mIvRight.setImageDrawable(rightDrawable);
        if(right2Drawable!=null)
            mIvRight2.setImageDrawable(right2Drawable);

        if (!TextUtils.isEmpty(title))
            mTvTitle.setText(title);
        if (!TextUtils.isEmpty(rightTitle))
            mTvTitleRight.setText(rightTitle);
        if (showLeft)
            mIvLeft.setVisibility(VISIBLE);
        else
            mIvLeft.setVisibility(GONE);

    }

    @Override
    public void init() {
        setContentView(R.layout.head_view);

        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        });
    }

    public void setTitle(CharSequence str) {
        mTvTitle.setText(str);
    }

    public void setTitle(int res) {
        mTvTitle.setText(res);
    }

    /**
     * Listens on the whole right FrameLayout rather than mIvRight, so a tap anywhere in that area
     * counts.
     */
    public void setRightListener(View.OnClickListener listener) {
        mHeadRight.setOnClickListener(listener);
    }

    public void setRight2Listener(OnClickListener listener) {
        mIvRight2.setOnClickListener(listener);
    }

    public void setLeftListener(View.OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
    }

    public void setShowBack(boolean isShow) {
        if(isShow)
            mIvLeft.setVisibility(VISIBLE);
        else
            mIvLeft.setVisibility(GONE);
    }
    public void setRightTextListener(View.OnClickListener listener){
        mTvTitleRight.setOnClickListener(listener);
    }
    /**
     * An empty or null text is ignored and the current right text stays; the int overload has no
     * such check.
     */
    public void setRightText(String text){
        if(!TextUtils.isEmpty(text)){
            mTvTitleRight.setText(text);
        }
    }
    public void setRightText(int res){
        mTvTitleRight.setText(res);
    }

    /**
     * Loads the drawable through the held context's resources and replaces the image on each call.
     */
    public void setDrawableRight2BackGround(int res){
        mIvRight2.setImageDrawable(context.getResources().getDrawable(res));
    }

    public void setDrawableRightBackGround(int res) {
        mIvRight.setImageDrawable(context.getResources().getDrawable(res));
    }
}
