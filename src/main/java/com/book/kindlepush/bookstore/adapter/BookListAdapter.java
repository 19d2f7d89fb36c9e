/*
 * Binds each BookList into a row with title, content, an author-and-date line and a cover image.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.common.utils.ImageLoader;
import com.book.kindlepush.model.BookList;

import java.util.List;

public class BookListAdapter extends BaseListAdapter<BookList> {

    public BookListAdapter(Context context, List<BookList> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_books_list);

        BookList bookList = items.get(position);
        holder.setText(R.id.text_title, bookList.getTitle());
        holder.setText(R.id.text_content, bookList.getContent());

        // Author and date are joined with two spaces; a null part becomes the text "null" through
        // string concatenation, e.g. author "A" and a null date give "A  null".
        String authorAndDate = bookList.getAuthorName() + "  " + bookList.getDateText();
        holder.setText(R.id.tv_auth, authorAndDate);
        ImageView imageView = holder.findView(R.id.image_book);
        // Unlike the card adapters, the cover uses the plain placeholder loader with book_default
        // rather than the cache-policy loader.
        ImageLoader.loadWithPlaceholder(bookList.getImgUrl(), imageView, R.drawable.book_default);
        return holder.getRootView();
    }
}
