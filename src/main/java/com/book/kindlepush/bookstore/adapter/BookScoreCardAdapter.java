/*
 * Binds each Book into the second card layout with name, author, an optional score line and a
 * cover image.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.common.utils.ImageLoader;
import com.book.kindlepush.model.Book;

import java.util.List;

public class BookScoreCardAdapter extends BaseListAdapter<Book> {

    public BookScoreCardAdapter(Context context, List<Book> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_books_card2);

        Book book = items.get(position);
        holder.setText(R.id.text_book_name, book.getName());
        holder.setText(R.id.text_book_author, "作者: " + book.getAuthor());
        TextView scoreView = holder.findView(R.id.text_book_score);
        // The score view is shown only for a non-empty score and set to GONE otherwise, so a
        // reused row that last showed a score hides it again; e.g. "8.5" appears after the label
        // prefix.
        if(!TextUtils.isEmpty(book.getDoubanScore())){
            scoreView.setVisibility(View.VISIBLE);
            holder.setText(R.id.text_book_score, "豆瓣评分: " + book.getDoubanScore());
        } else {
            scoreView.setVisibility(View.GONE);
        }

        ImageView imageView = holder.findView(R.id.image_book);
        // The cover is loaded the same way as in BookCardAdapter, with book_default as the
        // fallback and a true flag.
        ImageLoader.loadWithCachePolicy(book.getImgUrl(), imageView, R.drawable.book_default, true);
        return holder.getRootView();
    }
}
