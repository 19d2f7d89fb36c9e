/*
 * Shows a paged book list filtered by category, with pull-to-refresh and load-more. loadBooks
 * requests currentPage for currentTypeId and then replaces or extends books. A category popup
 * changes currentTypeId and reloads from page 1. It is built first from the JSON cached under
 * PKEY_BOOK_TYPE and rebuilt when the server copy arrives. ApiClient callbacks run on a pool
 * thread, so list and view changes are posted with runOnUiThread. The two requests started in
 * initView share one loading dialog, which whichever finishes first dismisses.
 */
package com.book.kindlepush.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.BookScoreCardAdapter;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.Category;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.CategoryPopup;
import com.book.kindlepush.view.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TabBookShelfFragment extends BaseFragment {
    @BindView(R.id.lv_book)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    private BookScoreCardAdapter bookAdapter;
    /**
     * The same list the adapter displays; it is changed only inside runOnUiThread blocks, each
     * followed by notifyDataSetChanged.
     */
    private List<Book> books = new ArrayList<>();
    /**
     * Category id placed in the URL; "-1" until a category is chosen, and loadBooks restores "-1"
     * if it becomes empty.
     */
    private String currentTypeId = "-1";
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * load. For example, it goes from 1 to 2 after the first list, so load-more then asks for
     * /2.0.
     */
    private double currentPage = 1;
    /**
     * Request callbacks do nothing while this is null, so it must be set before any request
     * starts.
     */
    private LoadingDialog loadingDialog;

    /**
     * Null until categories are parsed; while it is null, showBookType fetches them instead of
     * showing a popup.
     */
    private CategoryPopup categoryPopup;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.tab_book_shelf_fragment);
        bookAdapter = new BookScoreCardAdapter(activity, books);
        mListView.setAdapter(bookAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes books directly, the same list the adapter shows.
                BookNavigator.openBookDetail(activity, books.get(position).getId());
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads page 1 and replaces the list; load-more below asks for
                // currentPage and appends.
                loadBooks(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadBooks(true);
            }
        });
        /**
         * 加载缓存中的分类
         */
        loadBookTypes();
        // Created before the requests below start, because their callbacks skip all work while it
        // is null.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        // Books and categories load in parallel on the shared pool; the cached categories shown
        // above are replaced when the category call succeeds.
        loadBooks(false);
        loadCategories();
    }

    /**
     * Builds the popup from cached JSON so sorting works before the network answers; nothing
     * happens when no cache exists.
     */
    private void loadBookTypes() {
        String categoryJson = settings.getString("PKEY_BOOK_TYPE");
        if (!TextUtils.isEmpty(categoryJson)) {
            Type type = new TypeToken<List<Category>>() {
            }.getType();
            List<Category> categories = JsonUtils.fromJson(categoryJson, type);
            showCategoryPopup(categories);
        }
    }


    @OnClick(R.id.ll_sort)
    void showBookType(View view) {

        // Shows the popup and turns the arrow up; the popup's dismiss listener turns it back down.
        if (categoryPopup != null) {
            categoryPopup.show(view);
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.mipmap.ic_gray_top), null);
        } else {
            // No categories yet, so the user is told and they are requested again.
            ToastUtil.show(activity, "正在加载分类");
            loadCategories();
        }

    }

    void loadBooks(final boolean loadMore) {
        finishRefresh(loadMore);
        if (TextUtils.isEmpty(currentTypeId)) {
            currentTypeId = "-1";
        }

        // A refresh restarts paging; load-more keeps the page advanced by the last success.
        if (!loadMore) {
            currentPage = 1;
        }


        ApiClient client = ApiClient.newInstance(activity);
        client.requestWithCallback(Method.GET, ApiUrls.getGoodCategoryUrl(currentTypeId, currentPage), new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The page counter advances on the pool thread before parsing, so the next
                // load-more asks for the following page.
                if (loadingDialog != null) {
                    /**
                     * 尝试自动累加一页
                     */
                    currentPage++;
                    loadingDialog.dismiss();
                    finishRefresh(loadMore);
                    Type type = new TypeToken<List<Book>>() {
                    }.getType();
                    // Parsed on the pool thread; only the list changes below run on the UI thread.
                    final List<Book> list = JsonUtils.fromJson(result, type);
                    if (bookAdapter != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // While loading more, an empty or missing page keeps the current
                                // rows and only shows a toast.
                                if (loadMore) {
                                    //如果是上拉加载更多
                                    if (list == null || list.isEmpty()) {
                                        ToastUtil.show(activity, "已经没有更多了");
                                        return;
                                    }
                                } else {
                                    // A refresh drops the old rows before the new page is added.
                                    books.clear();
                                }

                                if (list != null) {
                                    books.addAll(list);
                                    bookAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    finishRefresh(loadMore);
                    ToastUtil.show(activity, msg);
                }
            }
        });
    }

    /**
     * Stops the matching indicator: finishRefreshing for pull-to-refresh, finishLoadmore for
     * load-more. The null check covers a layout field already cleared by the view binding's
     * unbind.
     */
    void finishRefresh(final boolean loadMore) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    if (!loadMore) {
                        mRefreshLayout.finishRefreshing();
                    } else {
                        mRefreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * On success, stores the raw JSON under PKEY_BOOK_TYPE for the next start and rebuilds the
     * popup from it; it also dismisses the shared loading dialog.
     */
    void loadCategories() {
        ApiClient client = ApiClient.newInstance(activity);
        client.requestWithCallback(Method.GET, ApiUrls.getCategorysUrl(), new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    // An empty response is not cached, so an earlier stored copy is kept.
                    if (!TextUtils.isEmpty(result)) {
                        settings.putString("PKEY_BOOK_TYPE", result);
                    }
                    Type type = new TypeToken<List<Category>>() {
                    }.getType();
                    List<Category> categories = JsonUtils.fromJson(result, type);
                    showCategoryPopup(categories);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    ToastUtil.show(activity, msg);
                }
            }
        });
    }

    /**
     * Creates a fresh CategoryPopup on the UI thread on every call, replacing any earlier one. It
     * runs once from the cache and again after the server answers.
     */
    void showCategoryPopup(final List<Category> categories) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    categoryPopup = new CategoryPopup(activity, categories);
                    categoryPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a category updates the label and the filter, scrolls to the
                            // top and reloads page 1, then closes the popup.
                            tv_sort.setText(categories.get(position).getName());
                            currentTypeId = categories.get(position).getId();
                            mListView.setSelection(0);
                            loadBooks(false);
                            categoryPopup.dismissPopup();
                        }
                    });
                    categoryPopup.setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the down arrow that showBookType set to up.
                            tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    activity.getResources().getDrawable(R.mipmap.ic_gray_bottom), null);
                        }
                    });
                }
            }
        });
    }
}
