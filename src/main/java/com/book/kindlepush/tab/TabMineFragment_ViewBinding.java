/*
 * Binds TabMineFragment's six view fields to the inflated layout and routes eight clickable views
 * to its clickItem handler. The constructor finds each view by id and throws if one is missing or
 * of the wrong class. It also keeps a reference to each clickable view so unbind can detach its
 * listener. unbind may run only once, and it nulls the fragment's fields, which refreshUserInfo
 * and showVersionNew check to skip their work after the view is gone.
 */
package com.book.kindlepush.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class TabMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set to null by unbind to mark the bindings as cleared.
   */
  private TabMineFragment target;

  private View viewCollect;

  private View viewVersion;

  private View viewReadActivity;

  private View viewSetting;

  private View viewVip;

  private View viewCheckVip;

  private View viewUserStatus;

  private View viewPushRecord;

  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    this.target = target;

    View view;
    target.mTextNew = Utils.findRequiredViewAsType(source, R.id.text_version_new, "field 'mTextNew'", TextView.class);
    target.tv_unlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tv_unlogin'", TextView.class);
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // text_vip is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.text_vip, "field 'text_vip' and method 'clickItem'");
    target.text_vip = Utils.castView(view, R.id.text_vip, "field 'text_vip'", TextView.class);
    viewVip = view;
    // Each listener forwards to clickItem, which branches on the view id. The debouncing base
    // class ignores further clicks until it re-enables itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_user_status, "method 'clickItem'");
    viewUserStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'clickItem'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_push_record, "method 'clickItem'");
    viewPushRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_collect, "method 'clickItem'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_read_activity, "method 'clickItem'");
    viewReadActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_check_vip, "method 'clickItem'");
    viewCheckVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_setting, "method 'clickItem'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabMineFragment target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNew = null;
    target.tv_unlogin = null;
    target.tv_nike_name = null;
    target.tv_user = null;
    target.text_vip = null;
    target.ll_user_info = null;

    // Clearing the listeners removes the references these views hold to the fragment.
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewUserStatus.setOnClickListener(null);
    viewUserStatus = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewPushRecord.setOnClickListener(null);
    viewPushRecord = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewReadActivity.setOnClickListener(null);
    viewReadActivity = null;
    viewCheckVip.setOnClickListener(null);
    viewCheckVip = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
