/*
 * Book store tab: a SlidePager with a recommendations page followed by a ranking page, plus a
 * search icon that opens SearchActivity.
 */
package com.book.kindlepush.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.controller.BooksRankFragment;
import com.book.kindlepush.bookstore.controller.BooksRecommendFragment;
import com.book.kindlepush.bookstore.controller.SearchActivity;
import com.book.kindlepush.common.adapter.CommonFragmentPagerAdapter;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.view.SlidePager;

import java.util.ArrayList;
import java.util.List;

public class TabBookStoreFragment extends BaseFragment {


    @BindView(R.id.sp_book_store_pager)
    SlidePager sp_book_store_pager;
    /**
     * Pages in pager order, filled once in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.tab_book_store_fragment);
        // Titles match pages by position, so their order must follow the fragments added below.
        sp_book_store_pager.setTitle(R.string.recommend,R.string.rank);
        fragments.add(new BooksRecommendFragment());
        fragments.add(new BooksRankFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        sp_book_store_pager.getViewPager().setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(),fragments));
    }

    @OnClick(R.id.iv_book_store_search)
    void search(){
        startActivity(new Intent(activity, SearchActivity.class));
    }
}
