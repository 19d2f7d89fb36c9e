/*
 * A vertical layout that inflates a title bar of two or three tab labels, each with an underline,
 * above a ViewPager. Tapping a label moves the pager to that page. Every page selection, whether
 * from a tap or a swipe, recolors the labels through updateTabState and is passed on to the
 * listener from setOnPageChangeListener. The setTitle overloads fix the tab count through
 * setPageCount, which hides or shows the third tab. The pager's adapter is set from outside
 * through getViewPager.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.book.kindlepush.R;

/**
 * @Des 带标签栏的自定义ViewPager
 */

public class SlidePager extends LinearLayout {
    private Context context;
    private ViewPager viewPager;
    /**
     * Only the tab highlighted at start; it is not updated when pages change.
     */
    private int currentPage = 0;
    private LinearLayout titleParent;
    private TextView label1, label2, label3;
    private View line1, line2, line3;
    /**
     * Serves both as the offscreen page limit and to decide whether label3 and line3 take part in
     * highlighting.
     */
    private int pageCount = 3;
    private View contentView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabListener tabListener;


    /**
     * Maps the clicked label's id to a page index, falling back to page 0 for an unknown id. Tab
     * colors are updated by the pager's onPageSelected callback, not here, while tabListener is
     * told on every tap.
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = 0;
            switch (v.getId()) {
                case R.id.tv_label1:
                    index = 0;
                    break;
                case R.id.tv_label2:
                    index = 1;
                    break;
                case R.id.tv_label3:
                    index = 2;
                    break;

                default:
                    break;
            }
            viewPager.setCurrentItem(index);
            if (tabListener != null) {
                tabListener.onTabClick(v, index);
            }


        }
    };

    public SlidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor nothing is inflated, so the view fields stay null and setters that
        // touch views must not be called there.
        if (!isInEditMode())
            initViews();
    }

    public void setOnTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private void initViews() {
        // Attaching to this LinearLayout makes contentView this view itself, so the lookups below
        // search the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.slide_pager, this, true);
        titleParent = (LinearLayout) contentView.findViewById(R.id.layout_slide_title_parent);

        label1 = (TextView) contentView.findViewById(R.id.tv_label1);
        label1.setOnClickListener(tabClickListener);

        label2 = (TextView) contentView.findViewById(R.id.tv_label2);
        label2.setOnClickListener(tabClickListener);

        label3 = (TextView) contentView.findViewById(R.id.tv_label3);
        label3.setOnClickListener(tabClickListener);


        line1 = contentView.findViewById(R.id.view_slide_line1);
        line2 = contentView.findViewById(R.id.view_slide_line2);
        line3 = contentView.findViewById(R.id.view_slide_line3);

        // Runs before viewPager is looked up; this order works because updateTabState uses only
        // the labels and lines.
        updateTabState(currentPage);

        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        // With 3 pages and a limit of 3, no page is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(pageCount);
        // The inner listener is added once and forwards to pageChangeListener, so that listener
        // can be replaced at any time without touching the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(index);
                }
                // The external listener sees the new page before the tabs are recolored.
                updateTabState(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }

            }
        });
        if (pageCount == 2) {
            label3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

    }

    public void setPageCount(int pageCount) {
        // A count of 2 hides the third tab. Any other count shows label3 again and gives line3
        // back to updateTabState.
        this.pageCount = pageCount;
        viewPager.setOffscreenPageLimit(pageCount);
        if (pageCount == 2) {
            label3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            label3.setVisibility(View.VISIBLE);
            updateTabState(viewPager.getCurrentItem());
        }
    }


    /**
     * Resets every active tab to gray with its line hidden, then highlights the one at index. With
     * pageCount 2, label3 and line3 are left alone so the hidden third tab stays GONE.
     */
    private void updateTabState(int index) {
        label1.setTextColor(getResources().getColor(R.color.gray_9));
        label2.setTextColor(getResources().getColor(R.color.gray_9));
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        if (pageCount == 3) {
            label3.setTextColor(getResources().getColor(R.color.gray_9));
            line3.setVisibility(View.INVISIBLE);
        }
        if (index == 0) {
            line1.setVisibility(View.VISIBLE);
            label1.setTextColor(getResources().getColor(R.color.app));
        } else if (index == 1) {
            line2.setVisibility(View.VISIBLE);
            label2.setTextColor(getResources().getColor(R.color.app));
        } else if (index == 2) {
            line3.setVisibility(View.VISIBLE);
            label3.setTextColor(getResources().getColor(R.color.app));
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the whole tab bar.
     */
    public void setSlideTitle(int status) {
        titleParent.setVisibility(status);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * setPageCount runs first so the third label is visible before its text is set.
     */
    public void setTitle(String str1, String str2, String str3) {
        setPageCount(3);
        label1.setText(str1);
        label2.setText(str2);
        label3.setText(str3);
    }

    public void setTitle(int str1, int str2, int str3) {
        setPageCount(3);
        label1.setText(str1);
        label2.setText(str2);
        label3.setText(str3);
    }

    /**
     * Switches to two tabs; label3 keeps its old text while hidden.
     */
    public void setTitle(String str1, String str2) {
        setPageCount(2);
        label1.setText(str1);
        label2.setText(str2);
    }

    public void setTitle(int str1, int str2) {
        setPageCount(2);
        label1.setText(str1);
        label2.setText(str2);
    }

    public interface TabListener {
        void onTabClick(View v, int index);
    }

}
