/*
 * Inflates a list row once and stores itself as that row's tag, so a recycled row hands back the
 * same holder. Child lookups by id are cached per holder, and setText returns the holder so calls
 * can be chained.
 */
package com.book.kindlepush.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView适配器中使用的ViewHolder模式
 * 用于缓存View，避免重复调用findViewById
 */
public class ViewHolder {

  private SparseArray<View> views = new SparseArray<>();
  private View convertView;

  private ViewHolder(Context context, ViewGroup parent, int layoutId) {
    convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    // get reads this tag back when the row is recycled, which is what lets a reused row skip
    // inflation.
    convertView.setTag(this);
  }

  /**
   * 获取ViewHolder实例
   * @param convertView 被复用的View
   * @param parent 父容器
   * @param layoutId 布局ID
   * @return ViewHolder实例
   */
  public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
    if (convertView == null) {
      return new ViewHolder(context, parent, layoutId);
    } else {
      // A recycled row must have been built by this class, or its tag will not be a ViewHolder.
      return (ViewHolder) convertView.getTag();
    }
  }

  /**
   * 通过viewId获取View，带缓存机制
   */
  public <T extends View> T findView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = convertView.findViewById(viewId);
      views.put(viewId, view);
    }
    // The cast is unchecked, so the type the caller assigns to must match the real view type.
    return (T) view;
  }

  /**
   * 获取根View
   */
  public View getRootView() {
    return convertView;
  }

  /**
   * 设置TextView的文本内容
   */
  public ViewHolder setText(int viewId, String text) {
    TextView tv = findView(viewId);
    tv.setText(text == null ? "" : text);
    return this;
  }
}
