/*
 * Assigns the detail activity's refresh layout, list view and header from its layout by id,
 * checking each type. unbind nulls those fields so the activity no longer holds the views.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.view.HeadView;

public class BookListDetailActivity_ViewBinding implements Unbinder {
  private BookListDetailActivity target;

  public BookListDetailActivity_ViewBinding(BookListDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_recommend, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_recommend_book, "field 'mListView'", ListView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeadView.class);
  }

  @Override
  public void unbind() {
    // Copying target locally and then clearing the field makes any later unbind throw an
    // IllegalStateException.
    BookListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.head = null;
  }
}
