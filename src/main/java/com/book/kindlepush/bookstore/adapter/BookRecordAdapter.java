/*
 * Binds each BookRecord into a row of the collection layout, showing the Book's name, author,
 * cleaned tag text and the record's push date.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.helper.DateFormatter;
import com.book.kindlepush.helper.TagHelper;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookRecord;

import java.util.List;

public class BookRecordAdapter extends BaseListAdapter<BookRecord> {

  public BookRecordAdapter(Context context, List<BookRecord> datas) {
    super(context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Shares list_item_books_collection with BookCollectionAdapter, so both depend on the same
    // view IDs in that layout.
    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_books_collection);

    BookRecord bookRecord = items.get(position);
    Book book = bookRecord.getBook();
    if(book != null) {
      holder.setText(R.id.text_book_name, book.getName());
      holder.setText(R.id.text_book_author, book.getAuthor());
      // Unlike the collection adapter, which shows getTags as it is, the tags are turned into a
      // string and passed through TagHelper.cleanTagString before display.
      holder.setText(R.id.text_tag, TagHelper.cleanTagString(book.getTags().toString()));
      holder.setText(R.id.text_date, DateFormatter.formatDate(bookRecord.getPushDate()));
    }

    return holder.getRootView();
  }
}
