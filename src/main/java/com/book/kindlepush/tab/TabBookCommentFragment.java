/*
 * Tab fragment that only inflates its layout; it loads no data and binds no views or clicks.
 */
package com.book.kindlepush.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseFragment;

public class TabBookCommentFragment extends BaseFragment {


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.tab_book_comment_fragment);
    }
}
