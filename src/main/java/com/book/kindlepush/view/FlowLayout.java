/*
 * Lays children out left to right and wraps to a new row when the next child, margins included,
 * would pass the width inside the padding. onMeasure runs this wrapping once to size the layout.
 * The widest row becomes the content width and the sum of row heights the content height, each
 * used only when that spec is not EXACTLY. onLayout repeats the wrapping against the assigned
 * width, fills lineViews and lineHeights, and places each row below the previous one. Both passes
 * cast layout params to MarginLayoutParams, which the two generate methods supply.
 */
package com.book.kindlepush.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Layout，支持流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * 按行存储所有的View
     */
    private List<List<View>> lineViews = new ArrayList<List<View>>();
    /**
     * 存储每一行的最大高度
     */
    private List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Example: 300 px inside the padding and children 120, 120 and 100 px wide with margins. The
     * first two give lineWidth 240. The third makes 340 > 300, so width becomes 240, the first
     * row's height is added and the third child starts a new row. The last child then adds its own
     * row, giving width 240 and the height of both rows. With no children the loop never runs and
     * the content size stays 0, so only padding is left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0; // 自己计算的宽度
        int height = 0; // 自己计算的高度
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Every child must carry MarginLayoutParams or this cast fails. Children inflated from
            // XML get them from generateLayoutParams, children added without any from
            // generateDefaultLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // 子view占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 子view占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // A child wider than the row starts its own row with lineWidth already over the limit,
            // so the next child always wraps.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个子view
            if (i == childCount - 1) {
                // The last row is never closed by a wrap, so its width and height are added here.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY takes the parent's size as given; AT_MOST and UNSPECIFIED use the computed
        // content plus padding, not clamped to the AT_MOST size.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : getPaddingLeft() + width + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : getPaddingTop() + height + getPaddingBottom());
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are rebuilt on every layout pass, since the children or the width may have
        // changed since the last one.
        lineViews.clear();
        lineHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> viewLists = new ArrayList<View>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is the same test as in onMeasure, with the margins added here. If the first
            // child already overflows, an empty row of height 0 is stored before it; that row
            // places nothing and moves top by 0.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 全部存储到列表中
                lineHeights.add(lineHeight);
                lineViews.add(viewLists);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                viewLists = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            viewLists.add(child);
        }
        // 添加最后一行
        lineHeights.add(lineHeight);
        lineViews.add(viewLists);
        // 实际开始布局
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 行数
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            viewLists = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            for (int j = 0; j < viewLists.size(); j++) {
                View childView = viewLists.get(j);
                // GONE children are skipped only when placing; they were still counted while the
                // rows were built.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView
                        .getLayoutParams();
                // Each child sits inside its margins, aligned to the top of its row; left then
                // advances past the child and both of its margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, bc);
                left += childView.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // The next row starts back at the left padding, moved down by the tallest child of the
            // row just placed.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    /**
     * Gives children inflated from XML their layout_margin values, which the casts in measure and
     * layout need.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The same for children added from code without layout params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
