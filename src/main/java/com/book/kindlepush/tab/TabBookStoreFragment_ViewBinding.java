/*
 * Binds the store tab's pager field and sends debounced clicks on the search icon to search().
 * unbind clears the field and the listener, and a second call throws IllegalStateException.
 */
package com.book.kindlepush.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.view.SlidePager;

public class TabBookStoreFragment_ViewBinding implements Unbinder {
  private TabBookStoreFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View searchView;

  public TabBookStoreFragment_ViewBinding(final TabBookStoreFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks sp_book_store_pager or that view is not a SlidePager.
    target.sp_book_store_pager = Utils.findRequiredViewAsType(source, R.id.sp_book_store_pager, "field 'sp_book_store_pager'", SlidePager.class);
    view = Utils.findRequiredView(source, R.id.iv_book_store_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    TabBookStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_book_store_pager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
