/*
 * Binds each Book in the list into a card row showing its name, summary, author, score and cover
 * image.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.common.utils.ImageLoader;
import com.book.kindlepush.model.Book;

import java.util.List;

public class BookCardAdapter extends BaseListAdapter<Book> {

  public BookCardAdapter(Context context, List<Book> datas) {
    super(context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_books_card);

    Book book = items.get(position);
    holder.setText(R.id.text_book_name, book.getName());
    holder.setText(R.id.text_book_content, book.getContent());
    holder.setText(R.id.text_book_author, "作者: " + book.getAuthor());
    // Both branches set the score text, so a row never keeps an earlier book's score; an empty or
    // null score shows the "暂无" text instead.
    if(!TextUtils.isEmpty(book.getDoubanScore())){
      holder.setText(R.id.text_book_score, book.getDoubanScore());
    } else {
      holder.setText(R.id.text_book_score, "暂无");
    }

    ImageView imageView = holder.findView(R.id.image_book);
    // The cover goes through the cache-policy loader with book_default as the fallback drawable
    // and a true flag.
    ImageLoader.loadWithCachePolicy(book.getImgUrl(), imageView, R.drawable.book_default, true);
    return holder.getRootView();
  }
}
