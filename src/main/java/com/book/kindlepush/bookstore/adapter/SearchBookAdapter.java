/*
 * Binds each Book in the search results into a simple row of name and author, with no image or
 * score.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.model.Book;

import java.util.List;

public class SearchBookAdapter extends BaseListAdapter<Book> {

  public SearchBookAdapter(Context context, List<Book> datas) {
    super(context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The row comes from list_item_search_book through ViewHolder.get, which receives convertView
    // and parent along with the layout.
    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_search_book);

    Book book = items.get(position);
    holder.setText(R.id.text_book_name, book.getName());
    holder.setText(R.id.text_book_author, book.getAuthor());
    return holder.getRootView();
  }
}
