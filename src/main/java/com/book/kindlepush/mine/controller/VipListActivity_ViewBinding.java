/*
 * Binds a VipListActivity by setting mListView from the vip_list id and routing debounced clicks
 * on the pay button to payClick, which takes no view argument. unbind sets mListView to null,
 * detaches the listener and throws if the bindings are already cleared.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class VipListActivity_ViewBinding implements Unbinder {
  private VipListActivity target;

  private View viewPay;

  public VipListActivity_ViewBinding(final VipListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick();
      }
    });
  }

  @Override
  public void unbind() {
    VipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // showPayList checks for this null before it sets an adapter.
    target.mListView = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
