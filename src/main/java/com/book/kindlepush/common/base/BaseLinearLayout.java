/*
 * Base for custom LinearLayouts. Every constructor stores the context and then calls the subclass
 * init, which is expected to call setContentView to inflate a layout into this view and bind its
 * fields.
 */
package com.book.kindlepush.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * 封装自定义LayoutLayout常用模板方法
 */
public abstract class BaseLinearLayout extends LinearLayout {

    protected Context context;

    protected View contentView;

    public BaseLinearLayout(Context context) {
        super(context);
        this.context = context;
        // init runs inside the superclass constructor, so the subclass's own field initializers
        // have not run yet at that point.
        init();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setContentView(int resId) {
        // With attachToRoot true, inflate returns this layout itself. So contentView and
        // getParentView refer to this view, which now holds the inflated children.
        contentView = LayoutInflater.from(context).inflate(resId, this, true);
        ButterKnife.bind(this, contentView);
    }

    public View getParentView() {
        return contentView;
    }

    public abstract void init();
}
