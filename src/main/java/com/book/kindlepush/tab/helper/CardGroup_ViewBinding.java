/*
 * Fills the card's three annotated view fields from its layout by id and nulls them on unbind.
 */
package com.book.kindlepush.tab.helper;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class CardGroup_ViewBinding implements Unbinder {
  private CardGroup target;

  public CardGroup_ViewBinding(CardGroup target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // given widget type.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvtitle'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  public void unbind() {
    CardGroup target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mTvtitle = null;
    target.more = null;
  }
}
