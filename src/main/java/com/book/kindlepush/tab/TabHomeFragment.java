/*
 * Home tab screen that fetches one index response and spreads it over a banner and three book
 * cards. initView wires each card's "more" link and the pull-to-refresh, shows a loading dialog,
 * then calls loadHomeData, which also runs again on every pull. A successful response is parsed
 * into homeData, then finishRefresh and showHomeData each post their work to the UI thread, so the
 * request callback may arrive on any thread. Those posted tasks check the bound views for null
 * because the bindings can be cleared before they run. Header taps all go through search, which
 * branches on the view id.
 */
package com.book.kindlepush.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.bookstore.controller.BookListDetailActivity;
import com.book.kindlepush.bookstore.controller.SearchActivity;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.home.BooksRankActivity;
import com.book.kindlepush.model.Home;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.tab.helper.CardGroup;
import com.book.kindlepush.view.Banner;
import com.book.kindlepush.view.LoadingDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import online.config.remote.params.OnlineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class TabHomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.card_good)
    CardGroup cardGood;
    @BindView(R.id.card_news)
    CardGroup cardNews;
    @BindView(R.id.card_hot)
    CardGroup card_hot;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Last parsed index response, replaced on each successful load and read later by
     * showHomeData's UI task.
     */
    private Home homeData;
    private LoadingDialog loadingDialog;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.fragment_tab_home);

        // Shown only here, before the first load, while both request callbacks dismiss it on every
        // load, including later pulls.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();

        banner.setAutoPlay(false);
        cardGood.setTitle("精品图书");
        cardNews.setTitle("最新上架");
        card_hot.setTitle("热门图书");

        // Each "more" link opens a full list with the card's own title and a list URL built from
        // its key (GOOD, NEW or HOT).
        cardGood.setOnMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookNavigator.openBookList(activity, "精品图书",
                        ApiUrls.getMoreUrl("GOOD"));
            }
        });

        cardNews.setOnMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookNavigator.openBookList(activity, "最新上架",
                        ApiUrls.getMoreUrl("NEW"));
            }
        });

        card_hot.setOnMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookNavigator.openBookList(activity, "热门图书",
                        ApiUrls.getMoreUrl("HOT"));
            }
        });

        // Only pull-down refresh is used, so load-more is turned off and the layout never asks for
        // a next page.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull reloads the whole index, and finishRefresh ends the indicator whether the
                // request succeeds or fails.
                loadHomeData();
            }
        });

        loadHomeData();
    }

    void loadHomeData() {
        ApiClient.newInstance(activity)
                .requestWithCallback(Method.GET, ApiUrls.getIndexInfoUrl(), new ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // All handling sits inside this check, and the dialog is created in initView
                // before the first request is made.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    // Parsing happens on the callback's thread, and showHomeData reads the field
                    // later on the UI thread.
                    homeData = JsonUtils.fromJson(responseBody, Home.class);
                    finishRefresh();
                    showHomeData();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    finishRefresh();
                    // On failure homeData keeps the previous result and the cards stay as they
                    // were, so only the server message is shown.
                    ToastUtil.show(activity, errorMessage);
                }
            }
        });
    }

    void finishRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null once the view bindings are cleared, for example when the view is destroyed
                // while a request is still in flight.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefreshing();
            }
        });
    }

    private void showHomeData() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // cardGood stands for all bound views, since unbinding clears them together, and
                // homeData is null until the first successful parse.
                if (homeData == null || cardGood == null)
                    return;

                cardGood.setData(homeData.getGoodBookList());
                cardNews.setData(homeData.getNewBookList());
                card_hot.setData(homeData.getHotBookList());

                List<String> imageList = new ArrayList<>();
                final List<Home.BannerInfo> pictureList = homeData.getPictureList();
                // With no pictures the banner is hidden rather than shown empty.
                if (pictureList != null && !pictureList.isEmpty()) {
                    banner.setVisibility(View.VISIBLE);

                    for (Home.BannerInfo item : pictureList) {
                        imageList.add(item.picUrl);
                    }

                    banner.setNetImage(imageList);

                    banner.setOnItemClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Banner positions are taken as one-based, so a click at position 1
                            // reads pictureList[0] and position 3 reads pictureList[2]. The list
                            // is captured when the listener is set, and each refresh installs a
                            // new listener with its own list.
                            Home.BannerInfo data = pictureList.get(position - 1);
                            final String contentType = data.contentType;
                            final String contentValue = data.contentValue;

                            // contentType is compared case-insensitively, so "WEB" and "web" both
                            // open the web page. contentValue is a URL, a book list id or a book
                            // id depending on the type, and any other type shows a toast asking
                            // the user to check for the latest version.
                            if ("web".equalsIgnoreCase(contentType)) {
                                Intent intent = new Intent(activity, WebActivity.class);
                                intent.putExtra("web_url", contentValue);
                                startActivity(intent);
                            } else if ("booklist".equalsIgnoreCase(contentType)) {
                                Intent intent = new Intent(activity, BookListDetailActivity.class);
                                intent.putExtra("IKEY_BOOK_LIST_ID", contentValue);
                                intent.putExtra("IKEY_BOOK_LIST_TITLE", "书单");
                                activity.startActivity(intent);
                            } else if ("bookdetail".equalsIgnoreCase(contentType)) {
                                BookNavigator.openBookDetail(activity, contentValue);
                            } else {
                                ToastUtil.show(activity, "请检查是否最新版本");
                            }
                        }
                    });

                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_book_store_search, R.id.tv_top, R.id.tv_category, R.id.tv_booklist, R.id.tv_activity})
    void search(View view) {
        // Two ids switch screens by broadcast instead of starting an activity: tv_category sends
        // index 1 and tv_booklist index 2 under the "AKEY_CHANGE_INDEX" action.
        switch (view.getId()) {
            case R.id.iv_book_store_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.tv_top:
                startActivity(new Intent(activity, BooksRankActivity.class));
                break;
            case R.id.tv_category:
                Intent intent = new Intent("AKEY_CHANGE_INDEX");
                intent.putExtra("IKEY_INDEX", 1);
                activity.sendBroadcast(intent);
                break;
            case R.id.tv_booklist:
                Intent intent2 = new Intent("AKEY_CHANGE_INDEX");
                intent2.putExtra("IKEY_INDEX", 2);
                activity.sendBroadcast(intent2);
                break;
            case R.id.tv_activity:
                // Remote config can override the reading-club address, and an empty or missing
                // value falls back to the built-in default.
                String read_url = OnlineConfig.getParam(activity, "read_url");
                if (TextUtils.isEmpty(read_url))
                    read_url = "http://www.readingclub.example/main/activity";

                Intent intentActivity = new Intent(activity, WebActivity.class);
                intentActivity.putExtra("web_url", read_url);
                startActivity(intentActivity);
                break;
        }
    }
}
