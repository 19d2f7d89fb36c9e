/*
 * Starts the book detail and book list screens from a given context. The detail screen gets the
 * book id, and the list screen gets its title and URL, all as string extras under fixed keys that
 * the target screens must read.
 */
package com.book.kindlepush.helper;

import android.content.Context;
import android.content.Intent;

import com.book.kindlepush.bookstore.controller.BookDetailActivity;
import com.book.kindlepush.bookstore.controller.BookListActivity;

/**
 * 书籍导航辅助类
 */
public class BookNavigator {

    /**
     * 打开书籍详情页面
     */
    public static void openBookDetail(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("IKEY_BOOK_ID", bookId);
        // No new-task flag is added here, unlike LoginNavigator, so the context passed in should
        // be an activity.
        context.startActivity(intent);
    }

    /**
     * 打开书籍列表页面
     */
    public static void openBookList(Context context, String title, String url) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("IKEY_BOOK_LIST_TITLE", title);
        intent.putExtra("IKEY_BOOK_LIST_URL", url);
        context.startActivity(intent);
    }
}
