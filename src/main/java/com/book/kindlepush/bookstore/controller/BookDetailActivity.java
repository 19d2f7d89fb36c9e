/*
 * Shows one book's details, loaded by an id taken from the launching intent, and lets the user
 * push the book, toggle its collected state, or open the tag and full-text screens. initView reads
 * the id and starts fetchBookDetail; the callback parses a BookDetail, stores book and bookDetail,
 * and updateBookViews fills the screen and both buttons. The collected field links the fetched
 * detail, the collect button label and toggleCollect, which flips it only after the server
 * answers. UI updates and dialog dismissal go through runOnUiThread, so they can be triggered from
 * the request callbacks.
 */
package com.book.kindlepush.bookstore.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import analytics.online.config.agent.AnalyticsAgent;

import com.book.kindlepush.R;
import com.book.kindlepush.ads.TencentAds;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.common.utils.ImageLoader;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.common.util.Logger;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.helper.LoginHelper;
import com.book.kindlepush.helper.TagHelper;
import com.book.kindlepush.model.Book;
import com.book.kindlepush.model.BookDetail;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.FlowLayout;
import com.book.kindlepush.view.HeadView;
import com.book.kindlepush.view.LoadingDialog;

import java.util.List;

public class BookDetailActivity extends BaseActivity implements TagHelper.TagClickListener {

  @BindView(R.id.text_book_detail_name)
  TextView mTextName;
  @BindView(R.id.text_book_detail_author)
  TextView mTextAuthor;
  @BindView(R.id.head_book_detail)
  HeadView head_book_detail;
  @BindView(R.id.text_book_detail_content)
  TextView mTextDeatil;
  @BindView(R.id.image_book_icon)
  ImageView mBookIcon;
  @BindView(R.id.btn_push)
  Button mBtnPush;
  @BindView(R.id.btn_collect)
  Button mBtnCollect;

  @BindView(R.id.fl_tags)
  FlowLayout fl_tags;
  /**
   * Set from the IKEY_BOOK_ID extra and used to build every request URL; nothing is fetched if it
   * is empty.
   */
  String bookId;
  private BookDetail bookDetail;
  private Book book;
  /**
   * Mirrors the server's collected state: seeded from bookDetail, flipped after a successful
   * toggle, and read by the button label and the next collect click.
   */
  private boolean collected = false;
  LoadingDialog loadingDialog;
  //广告容器
  @BindView(R.id.bannerContainer)
  ViewGroup bannerContainer;
  @BindView(R.id.ratingBar)
  RatingBar ratingBar;
  @BindView(R.id.text_score)
  TextView text_score;

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_book_detail);
    loadBookFromIntent();
    AnalyticsAgent.trackEvent(activity,"book_detail");
    boolean vipMember = LoginHelper.isMembershipValid(getApplicationContext());
    // The banner is shown only to users without a valid membership, and only while the remote flag
    // allows ads.
    if(!vipMember && TencentAds.isTencentAdEnabled(activity)){
      TencentAds.showBannerAd(activity,bannerContainer);
    }
  }

  void loadBookFromIntent() {
    // The dialog is created before the id check, so pushBook, toggleCollect and fetchBookDetail
    // can always rely on it.
    loadingDialog = LoadingDialog.create(activity);
    bookId = getIntent().getStringExtra("IKEY_BOOK_ID");
    if (TextUtils.isEmpty(bookId)) {
      Logger.warn("book id is null");
      ToastUtil.show(activity, R.string.book_id_is_null);
      // An empty or missing id shows a toast and closes the screen without sending any request.
      finish();
    } else {
      fetchBookDetail();
    }
  }

  void updateBookViews() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (book != null && head_book_detail !=null) {
          head_book_detail.setTitle(book.getName());
          mTextName.setText(book.getName());

          mTextAuthor.setText("作者: " + book.getAuthor());
          List<String> tags = TagHelper.parseTags(book.getTags());
          TagHelper.addTagViews(activity, tags, fl_tags, BookDetailActivity.this);

          mTextDeatil.setText("简介: " + book.getContent());
          // The cover is loaded only while the activity is neither destroyed nor finishing, since
          // this runs after a network response.
          if (!isDestroyed() && !isFinishing() ) {
            ImageLoader.load(book.getImgUrl(), mBookIcon);
          }
          //设置书籍评分，并显示
          float score = 0f;
          // A missing or non-numeric score leaves score at 0, so the rating bar shows zero.
          try {
            score = Float.parseFloat(book.getDoubanScore());
          } catch (Exception e) {

          }
          // The ten-point score is halved for the bar: 5 * 8.6 / 10 gives 4.3.
          ratingBar.setRating(5 * score / 10);
          if(!TextUtils.isEmpty(book.getDoubanScore())){
            // Text is set only for a non-empty score and shows the parsed float, e.g. "8.6"
            // becomes "8.6分" and an unparsable value "0.0分".
            text_score.setText(score + "分");
          }
        }
        if (bookDetail != null) {
          // The button states come from bookDetail even when book itself is null.
          updatePushButton(bookDetail.isPush());
          collected = bookDetail.isCollected();
          updateCollectButton();
        }
      }
    });
  }

  void updatePushButton(final boolean pushed) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mBtnPush != null) {
          if (pushed) {
            mBtnPush.setText("重新推送");
          } else {
            mBtnPush.setText("推 送");
          }
        }
      }
    });
  }

  void updateCollectButton() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mBtnCollect != null) {
          if (collected) {
            mBtnCollect.setText("取消收藏");
          } else {
            mBtnCollect.setText("收 藏");
          }
        }
      }
    });
  }

  @OnClick({R.id.btn_push, R.id.btn_collect, R.id.text_more})
  void onButtonClick(View v) {
    switch (v.getId()) {
      case R.id.btn_push:
        AnalyticsAgent.trackEvent(activity, "push_book");
        pushBook();
        break;
      case R.id.btn_collect:
        AnalyticsAgent.trackEvent(activity, "collect_book");
        // The current state is passed in, so the request callback knows which way the toggle went
        // even if collected changes meanwhile.
        toggleCollect(collected);
        break;
      case R.id.text_more:
        // The full-text screen opens only after the detail has loaded; before that, a tap does
        // nothing.
        if (book != null) {
          Intent intent = new Intent(activity, TextActivity.class);
          intent.putExtra("content", book.getContent());
          intent.putExtra("title", book.getName());
          startActivity(intent);
        }
        break;
    }
  }

  void pushBook() {
    loadingDialog.setMessage(activity, R.string.push_book_loading);
    loadingDialog.show();
    // Built with the extra true flag, as in toggleCollect, unlike the plain instance used for
    // fetching.
    ApiClient apiClient = ApiClient.newInstance(activity , true);
    apiClient.requestWithCallback(Method.POST, ApiUrls.getPushUrl(bookId), new ResponseCallback() {
      @Override
      public void onSuccess(String content) {
        dismissLoading();
        // On success the label switches to the re-push text and the server's message is toasted
        // through JsonUtils.getErrorMessage.
        updatePushButton(true);
        ToastUtil.show(activity, JsonUtils.getErrorMessage(content));
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        dismissLoading();
        ToastUtil.show(activity, errorMessage);
      }
    });
  }

  void toggleCollect(final boolean wasCollected) {
    if(!wasCollected){
      loadingDialog.setMessage("正在收藏");
    } else {
      loadingDialog.setMessage("取消收藏");
    }
    loadingDialog.show();

    String url;
    // The URL follows the state before the tap: a collected book is cancelled, otherwise it is
    // saved.
    if (wasCollected) {
      url = ApiUrls.getCollectCancelUrl(bookId);
    } else {
      url = ApiUrls.getCollectSaveUrl(bookId);
    }
    ApiClient apiClient = ApiClient.newInstance(activity, true);
    apiClient.requestWithCallback(Method.POST, url, new ResponseCallback() {
      @Override
      public void onSuccess(String content) {
        dismissLoading();
        // If the views are already unbound the result is dropped, and collected stays unchanged.
        if (mBtnCollect == null) {
          return;
        }
        // collected flips only here, after the server confirms, so a failed request leaves both
        // state and label as they were.
        collected = !wasCollected;
        updateCollectButton();
        ToastUtil.show(activity, JsonUtils.getErrorMessage(content));
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        dismissLoading();
        ToastUtil.show(activity, errorMessage);
      }
    });
  }

  void fetchBookDetail() {
    loadingDialog.setMessage(activity, R.string.book_detail_loading);
    loadingDialog.show();
    Method method = Method.GET;
    String url;
    // Logged-in users send a POST to the authenticated book URL; everyone else sends a GET to the
    // public one.
    if (LoginHelper.isLoggedIn(activity)) {
      method = Method.POST;
      url = ApiUrls.getAuthBookUrl(bookId);
    } else {
      url = ApiUrls.getBookUrl(bookId);
    }
    ApiClient apiClient = ApiClient.newInstance(activity);
    apiClient.requestWithCallback(method, url, new ResponseCallback() {
      @Override
      public void onSuccess(String content) {
        // The dialog is dismissed before parsing, so it closes even when parsing fails.
        dismissLoading();
        try {
          // Any exception here, whether from parsing or from a null result, is printed and the
          // server's error message, or a default one, is toasted.
          bookDetail = JsonUtils.fromJson(content, BookDetail.class);
          book = bookDetail.getBook();
          updateBookViews();
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtil.show(activity, JsonUtils.getErrorMessage(content));
        }
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        dismissLoading();
        ToastUtil.show(activity, errorMessage);
      }
    });
  }

  void dismissLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a dialog that is still showing from outliving the activity while a
    // request is pending.
    dismissLoading();
  }

  @Override
  public void onTagClick(String tag) {
    Intent intent = new Intent(this, TagBookListActivity.class);
    intent.putExtra("book_tag", tag);
    startActivity(intent);
  }

}
