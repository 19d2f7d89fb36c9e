/*
 * Sets only the fragment_register layout as content; any other behavior comes from BaseActivity.
 */
package com.book.kindlepush.mine.controller;

import android.os.Bundle;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_register);
	}
}
