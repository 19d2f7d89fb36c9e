/*
 * Shows weekly and monthly book rankings as one flat list in which each section begins with a
 * title row. setupList attaches the adapter and click handling and starts a network fetch; the
 * cached response from settings is then parsed and shown. parseRanks turns a JSON object with week
 * and month lists into rows with addRankSection. fetchRanks stores each successful raw response
 * for the next start. Pull refresh in either direction repeats the fetch.
 */
package com.book.kindlepush.bookstore.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.bookstore.adapter.RankBookAdapter;
import com.book.kindlepush.common.base.BaseFragment;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.RankBook;
import com.book.kindlepush.model.WeekAndMonth;
import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class BooksRankFragment extends BaseFragment {
    @BindView(R.id.list_books22) ListView mListView;
    /**
     * Pull-to-refresh container; any pull calls fetchRanks.
     */
    @BindView(R.id.refreshlayout_rank) SwipyRefreshLayout mRerfeshLayut;

    /**
     * Flat list holding title rows and book rows in display order; the adapter is given this same
     * list.
     */
    private List<RankBook> rankBooks = new ArrayList<>();
    private RankBookAdapter rankAdapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(R.layout.fragment_books_rank);
        setupViews();
    }

    void setupViews() {
        // setupList must run first because it creates rankAdapter, which parseRanks uses when
        // showing the cached ranks.
        setupList();
        loadCachedRanks();
        mRerfeshLayut.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                fetchRanks();
            }
        });
    }

    void loadCachedRanks() {
        String result = settings.getString("PKEY_RANK_BOOK_LIST");
        try {
            parseRanks(result);
        } catch (Exception e) {
            e.printStackTrace();
            // If the cached data raises an exception while being parsed, the cache is reset to an
            // empty string.
            settings.putString("PKEY_RANK_BOOK_LIST", "");
        }
    }

    private void parseRanks(final String result) {
        if (!TextUtils.isEmpty(result)) {
            // JSON parsing and list rebuilding both happen inside the task posted to the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WeekAndMonth weekAndMonth = JsonUtils.fromJson(result, WeekAndMonth.class);
                    // If parsing returns null, the old rows are kept, but the adapter is still
                    // notified.
                    if (weekAndMonth != null) {
                        rankBooks.clear();
                        // Weekly section first, then monthly; each adds a title row and then its
                        // books.
                        addRankSection(weekAndMonth.getWeek(), "周推榜");
                        addRankSection(weekAndMonth.getMonth(), "月推榜");
                    }
                    rankAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    void setupList() {
        rankAdapter = new RankBookAdapter(activity, rankBooks);
        mListView.setAdapter(rankAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RankBook rankBook = rankBooks.get(position);
                Book book = rankBook.getBook();
                // Title rows and rows without a book do nothing when tapped.
                if (!rankBook.getCategoryFlag() && book != null) {
                    BookNavigator.openBookDetail(activity, book.getId());
                }
            }
        });
        showRefreshing(true);

        // The request starts before the cached ranks are loaded in setupViews.
        fetchRanks();
    }

    void fetchRanks() {
        String url = ApiUrls.getWeekAndMonthUrl();
        ApiClient apiClient = ApiClient.newInstance(activity);
        apiClient.requestWithCallback(Method.GET, url, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    parseRanks(result);
                    // The raw response is saved under the same key that loadCachedRanks reads.
                    settings.putString("PKEY_RANK_BOOK_LIST", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showRefreshing(false);
            }

            @Override
            public void onFailure(int errorNo, String err) {
                ToastUtil.show(activity, err);
                showRefreshing(false);
            }
        });
    }

    /**
     * A null list adds nothing, not even a title row. For a week of 3 books and a month of 2, the
     * rows are: title, 1, 2, 3, title, 1, 2, which makes 7 rows.
     */
    void addRankSection(List<Book> books, String categoryLabel) {
        if (books != null) {
            // category title
            RankBook categoryRank = new RankBook();
            categoryRank.setCategoryFlag(true);
            categoryRank.setCategoryTitle(categoryLabel);
            rankBooks.add(categoryRank);
            // rank books
            for (int i = 0; i < books.size(); i++) {
                RankBook rankBook = new RankBook();
                rankBook.setBook(books.get(i));
                // Rank numbers start at 1 and restart in each section.
                rankBook.setRankIndex(i + 1);
                rankBooks.add(rankBook);
            }
        }
    }

    /**
     * Posted to the UI thread; skipped once mRerfeshLayut has been nulled by unbinding.
     */
    void showRefreshing(final boolean refreshing) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRerfeshLayut != null) {
                    mRerfeshLayut.setRefreshing(refreshing);
                }
            }
        });
    }

}
