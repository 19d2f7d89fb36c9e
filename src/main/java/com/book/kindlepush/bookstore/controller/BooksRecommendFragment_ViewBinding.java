/*
 * Binds the recommend fragment's refresh layout and list view from the inflated view into its
 * fields by id, and clears those fields again on unbind. Each lookup requires a view of the given
 * type; the strings name the field in the error raised when it is missing.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;

public class BooksRecommendFragment_ViewBinding implements Unbinder {
  private BooksRecommendFragment target;

  public BooksRecommendFragment_ViewBinding(BooksRecommendFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_recommend, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_recommend_book, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BooksRecommendFragment target = this.target;
    // Nulling target on the first unbind makes a second one throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
