/*
 * Hosts the ranking list. initView sets a container layout and adds a BooksRankFragment into
 * fragment_container in one committed transaction.
 */
package com.book.kindlepush.home;

import android.os.Bundle;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BooksRankFragment;
import com.book.kindlepush.common.base.BaseFragmentActivity;

public class BooksRankActivity extends BaseFragmentActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_top);
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, new BooksRankFragment()).commit();
    }
}
