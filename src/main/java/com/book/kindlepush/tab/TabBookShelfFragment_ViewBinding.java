/*
 * Connects TabBookShelfFragment to its inflated layout. The constructor looks up the list, the
 * sort label and the refresh layout by id, assigns them to the fragment's fields and routes clicks
 * on ll_sort to showBookType. unbind clears those fields and the listener. A second unbind throws
 * IllegalStateException.
 */
package com.book.kindlepush.tab;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabBookShelfFragment_ViewBinding implements Unbinder {
  private TabBookShelfFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View sortView;

  public TabBookShelfFragment_ViewBinding(final TabBookShelfFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing from the layout or its view has a different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_book, "field 'mListView'", ListView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'showBookType'");
    sortView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBookType(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabBookShelfFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tv_sort = null;
    target.mRefreshLayout = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
