/*
 * A GridView that measures itself to the full height of all its rows, for use inside a scrolling
 * parent.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * @Des 嵌套在ScrollView中的GridView
 */

public class ScorllGridView extends GridView {

    public ScorllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScorllGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使全部条目展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the size in its low 30 bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits beside the mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
