/*
 * ButterKnife binding for AboutActivity. The constructor looks up each @BindView id in the source
 * view and assigns the six TextView fields on the target, and unbind clears them again. Each
 * description string names its field in the error raised when a required view is missing or has
 * another type.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

/**
 * 自动生成
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.text_about_version_name, "field 'mVersionName'", TextView.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.text_about_version_code, "field 'mVersionCode'", TextView.class);
    target.mQQGroup = Utils.findRequiredViewAsType(source, R.id.text_qq_group, "field 'mQQGroup'", TextView.class);
    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.text_feedback_email, "field 'mFeedBack'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'mWebsite'", TextView.class);
    target.text_weixin = Utils.findRequiredViewAsType(source, R.id.text_weixin, "field 'text_weixin'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Bindings can be released only once. A second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mVersionName = null;
    target.mVersionCode = null;
    target.mQQGroup = null;
    target.mFeedBack = null;
    target.mWebsite = null;
    target.text_weixin = null;
  }
}
