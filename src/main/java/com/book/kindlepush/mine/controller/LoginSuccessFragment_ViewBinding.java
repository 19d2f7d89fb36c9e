/*
 * Binds a LoginSuccessFragment to its layout. The three TextView fields are looked up by id, and
 * the push mail label and the logout button both send clicks to logout, which branches on the view
 * id. unbind clears the fields and listeners and throws if it runs twice.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class LoginSuccessFragment_ViewBinding implements Unbinder {
  private LoginSuccessFragment target;

  private View viewPushEmail;

  private View viewLogout;

  public LoginSuccessFragment_ViewBinding(final LoginSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTextNickName = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'mTextNickName'", TextView.class);
    target.mTextUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'mTextUser'", TextView.class);
    // The push mail view is both a bound field and a click target, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.text_push_email, "field 'mTextPushEmail' and method 'logout'");
    target.mTextPushEmail = Utils.castView(view, R.id.text_push_email, "field 'mTextPushEmail'", TextView.class);
    viewPushEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what the fragment's null checks on mTextNickName and
    // mTextPushEmail detect after unbinding.
    target.mTextNickName = null;
    target.mTextUser = null;
    target.mTextPushEmail = null;

    viewPushEmail.setOnClickListener(null);
    viewPushEmail = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
