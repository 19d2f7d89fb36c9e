/*
 * Binds the search screen's list and text field into its fields and attaches its click handlers by
 * id, then removes both on unbind. The list view gets an item listener that passes the position to
 * itemClick, and the back, search and clear views get click listeners that call clickBack,
 * clikSearch and clickClear. Each view with a listener is kept in a field so unbind can detach
 * that listener.
 */
package com.book.kindlepush.bookstore.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.book.kindlepush.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View listBookView;
  private View backView;
  private View searchView;
  private View clearView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The list is looked up once and used both as the mListView field and as the source of item
    // clicks; only the position p2 is passed on.
    view = Utils.findRequiredView(source, R.id.list_search_book, "field 'mListView' and method 'itemClick'");
    target.mListView = Utils.castView(view, R.id.list_search_book, "field 'mListView'", ListView.class);
    listBookView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p2);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_search_content, "field 'mEditContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_search_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "method 'clikSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEditContent = null;

    ((AdapterView<?>) listBookView).setOnItemClickListener(null);
    listBookView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
