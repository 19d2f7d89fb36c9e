/*
 * Connects TabHomeFragment's view fields and its search handler to the inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view by id, assigns the five fields,
 * and sets a debouncing click listener on five header views, keeping each view so unbind can
 * detach its listener. unbind may run only once. It nulls the fragment's fields, and the
 * fragment's posted UI tasks check those fields to skip their work afterwards.
 */
package com.book.kindlepush.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.tab.helper.CardGroup;
import com.book.kindlepush.view.Banner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  private View viewSearch;

  private View viewCategory;

  private View viewTop;

  private View viewBooklist;

  private View viewActivity;

  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the expected class, so the
    // layout must keep these ids and types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.cardGood = Utils.findRequiredViewAsType(source, R.id.card_good, "field 'cardGood'", CardGroup.class);
    target.cardNews = Utils.findRequiredViewAsType(source, R.id.card_news, "field 'cardNews'", CardGroup.class);
    target.card_hot = Utils.findRequiredViewAsType(source, R.id.card_hot, "field 'card_hot'", CardGroup.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_book_store_search, "method 'search'");
    viewSearch = view;
    // All five listeners forward to the same search method, which tells the source apart by view
    // id. The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "method 'search'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "method 'search'");
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_booklist, "method 'search'");
    viewBooklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'search'");
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second unbind fails fast here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.cardGood = null;
    target.cardNews = null;
    target.card_hot = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewBooklist.setOnClickListener(null);
    viewBooklist = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
  }
}
