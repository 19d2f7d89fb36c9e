/*
 * Connects the fragment's two annotated view fields to views found by id in its inflated layout,
 * and clears them again on unbind.
 */
package com.book.kindlepush.tab;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabReadBookListFragment_ViewBinding implements Unbinder {
  private TabReadBookListFragment target;

  public TabReadBookListFragment_ViewBinding(TabReadBookListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view; the quoted field name goes into
    // its error when the view is missing or of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    TabReadBookListFragment target = this.target;
    // Unbinding works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
