/*
 * Renders a ranking list where each RankBook is either a category header or a numbered book entry,
 * both using one row layout. getView toggles visibility between the header text and the entry
 * block, so each row shows exactly one of them.
 */
package com.book.kindlepush.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.RankBook;

import java.util.List;

public class RankBookAdapter extends BaseListAdapter<RankBook> {

  public RankBookAdapter(Context context, List<RankBook> datas) {
    super(context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_item_rank_book);

    LinearLayout linearParent = holder.findView(R.id.linear_rank_parent);
    TextView categoryTextView = holder.findView(R.id.text_rank_category_name);

    RankBook rankBook = items.get(position);
    // Each branch sets both visibilities, which a reused row needs because it may have shown the
    // other kind last time.
    if (rankBook.getCategoryFlag()) {
      // show category name
      linearParent.setVisibility(View.GONE);
      categoryTextView.setVisibility(View.VISIBLE);
      categoryTextView.setText(rankBook.getCategoryTitle());
    } else {
      // show book in rank
      linearParent.setVisibility(View.VISIBLE);
      categoryTextView.setVisibility(View.GONE);

      TextView numberTextView = holder.findView(R.id.text_rank_book_number);
      // The rank index is shown with a trailing dot, e.g. 3 gives "3.".
      numberTextView.setText(rankBook.getRankIndex() + ".");

      // Only ranks 1 to 3 are drawn in red; every other value, including 0 or a negative, is dark
      // gray, e.g. 4 gives gray.
      if(rankBook.getRankIndex() > 0 && rankBook.getRankIndex() < 4){
        numberTextView.setTextColor(Color.parseColor("#ffff0000"));
      } else {
        numberTextView.setTextColor(Color.parseColor("#ff333333"));
      }

      Book book = rankBook.getBook();
      // A null Book leaves name and author unset, so a reused row can keep earlier text.
      if(book != null) {
        holder.setText(R.id.text_rank_book_name, book.getName());
        holder.setText(R.id.text_rank_book_author, book.getAuthor());
      }
    }

    return holder.getRootView();
  }
}
