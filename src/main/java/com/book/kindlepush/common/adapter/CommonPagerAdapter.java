/*
 * Backs a pager with prebuilt views: each page's view is added to the container when shown and
 * removed when destroyed, and the view itself is the page's key object.
 */
package com.book.kindlepush.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的ViewPager适配器
 * 支持任意数量的View
 */
public class CommonPagerAdapter extends PagerAdapter {

  protected List<View> views;

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = views.get(position);
    container.addView(view);
    return view;
  }

  @Override public int getCount() {
    return views.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // Because instantiateItem returns the view itself, a page matches only when the object is that
    // same view instance.
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
