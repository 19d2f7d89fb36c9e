/*
 * ButterKnife binding for CollectionActivity. It assigns the refresh layout and list view from the
 * source view and clears them on unbind. CollectionActivity checks for those null fields to skip
 * work after destruction.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;

/**
 * 自动生成
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_collect, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_collect_book, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
