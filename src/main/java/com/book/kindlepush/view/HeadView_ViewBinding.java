/*
 * Connects HeadView's six view fields to views found under a source view using ButterKnife, and
 * clears them again on unbind. The constructor fills the fields, and unbind may run only once.
 */
package com.book.kindlepush.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class HeadView_ViewBinding implements Unbinder {
  private HeadView target;

  public HeadView_ViewBinding(HeadView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'mIvLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvTitle'", TextView.class);
    target.mHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mHeadRight'", FrameLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvRight'", ImageView.class);
    target.mIvRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvRight2'", ImageView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadView target = this.target;
    // A second unbind throws because target is cleared on the first; target is nulled before the
    // fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mHeadRight = null;
    target.mIvRight = null;
    target.mIvRight2 = null;
    target.mTvTitleRight = null;
  }
}
