/*
 * Shows a full-screen drop-down list of categories and highlights the one last tapped. The class
 * extends PopupWindow, but everything visible goes through the inner popupWindow built in
 * initView. show anchors that popup, dismissPopup and taps on the outer container close it, and
 * setDismissListener attaches to it. A tap in the list stores its position in selectedPosition,
 * redraws the adapter so getView recolors the rows, and then forwards the tap to the listener set
 * with setOnItemClickListener. selectedPosition starts at 0, so the first row shows as selected
 * before any tap.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.adapter.ViewHolder;
import com.book.kindlepush.model.Category;

import java.util.List;

/**
 * Des: 类别popup
 */

public class CategoryPopup extends PopupWindow {
    private Context context;
    private ListView listView;
    private CategoryAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Row last tapped, read by CategoryAdapter.getView to pick the highlight color; its initial 0
     * highlights the first category.
     */
    private int selectedPosition;
    private List<Category> categories;
   public AdapterView.OnItemClickListener itemClickListener;


    /**
     * The list must be assigned before initView runs, because the adapter is built from it there.
     */
    public CategoryPopup(Context context, List<Category> list) {
        super(context);
        this.context = context;
        this.categories = list;
        initView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener lis) {
        itemClickListener = lis;
    }

    /**
     * Works only after initView has created popupWindow, which the constructor does before
     * returning.
     */
    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_list, null);
        popupWindow = new PopupWindow(context);
        listView = ((ListView) view.findViewById(R.id.lv_menu_list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before notifyDataSetChanged so the rebuilt rows read the
                // new value; the external listener runs last and sees the refreshed list.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                if(itemClickListener!=null)
                    itemClickListener.onItemClick(parent,view,position,id);
            }
        });
        // Tapping the root container, including the area around the list, closes the popup.
        view.findViewById(R.id.ll_menu_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        adapter = new CategoryAdapter(context, categories);
        listView.setAdapter(adapter);

        // Matching the parent in both directions lets the outer container fill the popup and catch
        // taps outside the list.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
       popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup receives the back key and list taps ahead of the window
        // underneath.
        popupWindow.setFocusable(true);
    }

    public void show(View view) {
        popupWindow.showAsDropDown(view);
    }

    public void dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public class CategoryAdapter extends BaseListAdapter<Category> {
        public CategoryAdapter(Context context, List<Category> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows may be reused through convertView, so both branches below set a color and a
            // reused row never keeps a stale highlight.
            ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.sort_list_item);
            viewHolder.setText(R.id.tv_content, items.get(position).getName());
            TextView view = viewHolder.findView(R.id.tv_content);
            // 选中项高亮显示
            if (selectedPosition == position)
                view.setTextColor(context.getResources().getColor(R.color.app));
            else
                view.setTextColor(Color.parseColor("#333333"));

            return viewHolder.getRootView();
        }
    }

}
