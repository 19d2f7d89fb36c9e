/*
 * Supplies the count, item lookup and id parts of a list adapter over a list of any item type,
 * leaving row views to subclasses, which share the inflater and context set up here.
 */
package com.book.kindlepush.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView通用适配器基类
 * 使用泛型支持任意数据类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

  protected LayoutInflater inflater;
  protected List<T> items;
  protected Context context;

  public BaseListAdapter(Context context, List<T> items) {
    // A null list becomes a new empty list, so getCount returns 0 instead of failing; a non-null
    // list is kept by reference, so the caller's later changes to it are what the adapter reports.
    this.items = items == null ? new ArrayList<T>() : items;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
