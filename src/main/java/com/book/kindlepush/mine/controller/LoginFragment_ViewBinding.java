/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up the two EditText
 * fields and the three buttons by id and routes each button's click to onClickItem through a
 * DebouncingOnClickListener. unbind undoes all of this and may run only once per binding; a second
 * call throws IllegalStateException.
 */
package com.book.kindlepush.mine.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View viewLogin;

  private View viewForgetPwd;

  private View viewRegister;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or is not an EditText; the
    // quoted text names the field in the error message.
    target.mEditUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mEditUser'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickItem'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_forget_pwd, "method 'onClickItem'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "method 'onClickItem'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above.
    this.target = null;

    target.mEditUser = null;
    target.mEditPassword = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
