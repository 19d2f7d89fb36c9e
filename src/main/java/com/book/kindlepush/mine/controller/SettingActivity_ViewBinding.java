/*
 * Attaches debounced click listeners to the help, clean cache, about and support rows, each
 * passing the clicked view to SettingActivity.clickItem, and removes them in unbind.
 * SettingActivity has no bound fields, so only listeners are set and cleared.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each row view is kept so unbind can remove its listener; all four ids are required, and a
   * missing one makes the constructor fail.
   */
  private View viewHelp;

  private View viewCleanCache;

  private View viewAbout;

  private View viewSupport;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_help, "method 'clickItem'");
    viewHelp = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_clean_cache, "method 'clickItem'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about, "method 'clickItem'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_support, "method 'clickItem'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
  }
}
