/*
 * A titled card that shows home-screen books in a grid, with a "more" action. init inflates the
 * layout and makes the grid's selector transparent. setData installs an adapter that renders each
 * book's cover, score and name, plus a click handler that opens that book's detail page. Callers
 * set the title and the more-listener separately.
 */
package com.book.kindlepush.tab.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.common.base.BaseLinearLayout;
import com.book.kindlepush.helper.BookNavigator;
import com.book.kindlepush.model.Home.HomeBook;
import com.bumptech.glide.Glide;

import java.util.List;

public class CardGroup extends BaseLinearLayout {
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.title)
    TextView mTvtitle;
    @BindView(R.id.gridview)
    GridView mGridView;

    private List<HomeBook> books;

    public CardGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        setContentView(R.layout.view_card_group);

        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(CharSequence title) {
        mTvtitle.setText(title);
    }

    /**
     * Null or empty input is stored, but the grid's current adapter and click handler stay as they
     * were, so an earlier list remains shown.
     */
    public void setData(final List<HomeBook> books) {
        this.books = books;
        if (books == null || books.isEmpty()) {
            return;
        }

        BaseListAdapter<HomeBook> adapter = new BaseListAdapter<HomeBook>(context, books) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.view_card_group_item);
                HomeBook item = items.get(position);

                ImageView image = holder.findView(R.id.image_book);
                TextView tvRating = (TextView) holder.findView(R.id.tv_score);
                TextView tvName = (TextView) holder.findView(R.id.tv_book_name);
                // Glide loads the cover into the image view asynchronously.
                Glide.with(context).load(item.getImgUrl()).into(image);
                // The score is shown with a prime mark appended, so 8.5 becomes 8.5′.
                tvRating.setText(item.getDoubanScore() + "′");

                tvName.setText(item.getName());

                return holder.getRootView();
            }
        };

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click looks up the id by grid position in the list passed to this call.
                BookNavigator.openBookDetail(context, books.get(position).getId());
            }
        });

    }

    public void setOnMoreListener(OnClickListener listener) {
        more.setOnClickListener(listener);
    }

}
