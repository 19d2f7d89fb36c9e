/*
 * Shows the push record list by placing a BooksPushRecordFragment in the fragment_container of the
 * shared fragment_common layout.
 */
package com.book.kindlepush.mine.controller;

import android.os.Bundle;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BooksPushRecordFragment;
import com.book.kindlepush.common.base.BaseFragmentActivity;

public class PushRecordActivity extends BaseFragmentActivity {

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.fragment_common);
        // A recreated activity gets its fragment back from the saved state.
        if (bundle == null) {
            // commit runs asynchronously, so the fragment is attached after initView returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new BooksPushRecordFragment())
                    .commit();
        }
    }
}
