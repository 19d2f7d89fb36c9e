/*
 * Binds each BookTime entry into a collection row: the wrapped Book's name, author and tags, plus
 * the entry's own time formatted by DateFormatter.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.helper.DateFormatter;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookTime;

import java.util.List;

public class BookCollectionAdapter extends BaseListAdapter<BookTime> {

  public BookCollectionAdapter(Context context, List<BookTime> datas) {
    super(context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_books_collection);

    BookTime bookTime = items.get(position);
    Book book = bookTime.getBook();
    // When the entry has no Book, no text is set, so if ViewHolder.get hands back a reused row it
    // keeps the previous item's text.
    if(book != null) {
      holder.setText(R.id.text_book_name, book.getName());
      holder.setText(R.id.text_book_author, book.getAuthor());
      holder.setText(R.id.text_tag, book.getTags());
      holder.setText(R.id.text_date, DateFormatter.formatDate(bookTime.getTime()));
    }

    return holder.getRootView();
  }
}
