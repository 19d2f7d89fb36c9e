/*
 * Assigns the ranking fragment's list view and refresh layout by id and type when binding, and
 * clears both fields on unbind.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;

public class BooksRankFragment_ViewBinding implements Unbinder {
  private BooksRankFragment target;

  public BooksRankFragment_ViewBinding(BooksRankFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_books22, "field 'mListView'", ListView.class);
    target.mRerfeshLayut = Utils.findRequiredViewAsType(source, R.id.refreshlayout_rank, "field 'mRerfeshLayut'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    BooksRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRerfeshLayut = null;
  }
}
