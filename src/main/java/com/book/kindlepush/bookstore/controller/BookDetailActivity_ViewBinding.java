/*
 * Connects BookDetailActivity's annotated fields and click handler to views found in a source view
 * tree, and undoes the connection in unbind. The constructor looks up each field's view by id,
 * through Utils, which checks that the view is present and of the right type, and routes clicks on
 * the push, collect and more views to onButtonClick. unbind can run only once: it clears the
 * target's view fields and each click listener, so the activity and its views can be released.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;
import com.book.kindlepush.view.FlowLayout;
import com.book.kindlepush.view.HeadView;

public class BookDetailActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private BookDetailActivity target;
  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View pushView;
  private View collectView;
  private View moreView;

  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_book_detail_name, "field 'mTextName'", TextView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.text_book_detail_author, "field 'mTextAuthor'", TextView.class);
    target.head_book_detail = Utils.findRequiredViewAsType(source, R.id.head_book_detail, "field 'head_book_detail'", HeadView.class);
    target.mTextDeatil = Utils.findRequiredViewAsType(source, R.id.text_book_detail_content, "field 'mTextDeatil'", TextView.class);
    target.mBookIcon = Utils.findRequiredViewAsType(source, R.id.image_book_icon, "field 'mBookIcon'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'mBtnPush' and method 'onButtonClick'");
    target.mBtnPush = Utils.castView(view, R.id.btn_push, "field 'mBtnPush'", Button.class);
    pushView = view;
    // The debouncing listener forwards accepted clicks to onButtonClick, which tells the three
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'onButtonClick'");
    target.mBtnCollect = Utils.castView(view, R.id.btn_collect, "field 'mBtnCollect'", Button.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.fl_tags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'fl_tags'", FlowLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.text_score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'text_score'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    // text_more has no field, only a click handler, so it is looked up with findRequiredView and
    // never cast.
    view = Utils.findRequiredView(source, R.id.text_more, "method 'onButtonClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextName = null;
    target.mTextAuthor = null;
    target.head_book_detail = null;
    target.mTextDeatil = null;
    target.mBookIcon = null;
    target.mBtnPush = null;
    target.mBtnCollect = null;
    target.fl_tags = null;
    target.ratingBar = null;
    target.text_score = null;
    target.bannerContainer = null;

    // Removing the listeners drops the views' references back to the activity through target.
    pushView.setOnClickListener(null);
    pushView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
