/*
 * Binds the tag list screen's refresh layout, list and header view into its fields by id and
 * clears them on unbind. Each lookup requires a view of the named type; the strings name the field
 * in the error raised when it is missing.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.view.HeadView;

public class TagBookListActivity_ViewBinding implements Unbinder {
  private TagBookListActivity target;

  public TagBookListActivity_ViewBinding(TagBookListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_recommend, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_book, "field 'mList'", ListView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", HeadView.class);
  }

  @Override
  public void unbind() {
    TagBookListActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mList = null;
    target.headView = null;
  }
}
