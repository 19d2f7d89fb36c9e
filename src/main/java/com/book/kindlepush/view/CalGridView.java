/*
 * A GridView that reports a height tall enough for all of its rows, so it does not scroll on its
 * own.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CalGridView extends GridView {

    public CalGridView(Context context) {
        super(context);
    }

    public CalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures with an unbounded height so that all rows are laid out.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
        // 30. Shifting right by two gives the largest such value, and AT_MOST lets the grid take
        // only the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
