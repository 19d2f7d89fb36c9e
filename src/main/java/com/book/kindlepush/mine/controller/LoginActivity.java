/*
 * Shows either the logged-in page or the login form in fragment_container, choosing once in
 * initView from LoginHelper.isLoggedIn.
 */
package com.book.kindlepush.mine.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseFragmentActivity;
import com.book.kindlepush.helper.LoginHelper;

/**
 * 显示登录页面
 */
public class LoginActivity extends BaseFragmentActivity {

    private FragmentTransaction fragmentTransaction;
    
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_common);
        
        // The transaction starts after setContentView, so fragment_container already exists. Each
        // branch adds exactly one fragment and commits it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (LoginHelper.isLoggedIn(activity)) {
            fragmentTransaction.add(R.id.fragment_container,
                    new LoginSuccessFragment()).commit();
        } else {
            fragmentTransaction.add(R.id.fragment_container,
                    new LoginFragment()).commit();
        }
    }

    
}
