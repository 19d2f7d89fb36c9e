/*
 * Connects the book list activity's three view fields to views in its layout and later clears
 * them. The constructor looks up each view by id and checks its type, so a missing or wrongly
 * typed view fails at bind time rather than on first use.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.view.HeadView;

public class BookListActivity_ViewBinding implements Unbinder {
    private BookListActivity target;

    public BookListActivity_ViewBinding(BookListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_recommend, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_recommend_book, "field 'mListView'", ListView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", HeadView.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        BookListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;
        target.headView = null;
    }
}
