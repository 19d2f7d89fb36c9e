/*
 * Fills the push record fragment's refresh layout and list view from its view by id and type, and
 * unbind clears them. A missing or wrongly typed view fails during binding.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;

public class BooksPushRecordFragment_ViewBinding implements Unbinder {
    private BooksPushRecordFragment target;

    public BooksPushRecordFragment_ViewBinding(BooksPushRecordFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_push, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_books, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes a repeated unbind throw.
        BooksPushRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
