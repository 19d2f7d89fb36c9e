/*
 * Turns a bracketed, comma-separated tag string into a list and renders each tag as a styled,
 * clickable TextView in a FlowLayout. parseTags uses cleanTagString to strip all whitespace and
 * the outer characters before splitting. addTagViews skips the empty entries that splitting can
 * leave and passes the clicked tag to an optional listener.
 */
package com.book.kindlepush.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.book.kindlepush.R;
import com.book.kindlepush.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签处理辅助类
 */
public class TagHelper {

    /**
     * 解析标签字符串为标签列表
     * @param tagString 格式如 "[tag1,tag2,tag3]"
     * @return 标签列表
     */
    public static List<String> parseTags(String tagString) {
        if (TextUtils.isEmpty(tagString)) {
            return new ArrayList<>();
        }

        // Example: " [a, b ,c] " becomes "a,b,c" and then ["a","b","c"].
        String cleanedTags = cleanTagString(tagString);
        try {
            // The list is fixed-size. split drops trailing empty pieces, so "[a,]" yields ["a"],
            // while "[]" yields one empty string.
            return Arrays.asList(cleanedTags.split(","));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 清理标签字符串，去除所有空白以及首尾的方括号
     */
    public static String cleanTagString(String tagString) {
        if (tagString == null) {
            return "";
        }
        String cleaned = tagString.trim();
        // Whitespace inside tags is removed too, so "[sci fi]" gives "scifi".
        cleaned = cleaned.replaceAll("\\s", "");
        if (cleaned.length() > 1) {
            // Removes the first and last characters; strings of length 0 or 1 are returned
            // unchanged.
            cleaned = cleaned.substring(1, cleaned.length() - 1);
        }
        return cleaned;
    }

    /**
     * 为标签布局添加标签View
     */
    public static void addTagViews(Context context, List<String> tags, FlowLayout tagLayout,
                                    TagClickListener listener) {
        if (tags == null) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            final String tag = tags.get(i);
            // Skips the empty strings that inputs such as "[]" or "[a,,b]" produce.
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.app_color));
            textView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.general_tags));

            int left = context.getResources().getDimensionPixelSize(R.dimen.left);
            int top = context.getResources().getDimensionPixelSize(R.dimen.top);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(left, top, left, top);
            // The same margin goes on all four sides and is carried to the FlowLayout by the
            // MarginLayoutParams.
            int distance = context.getResources().getDimensionPixelSize(R.dimen.distance);
            lp.setMargins(distance, distance, distance, distance);
            textView.setLayoutParams(lp);
            // The minimum width is in pixels, while the text size is in sp, so the width does not
            // scale with screen density.
            textView.setMinWidth(100);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            textView.setText(tag.trim());
            textView.setGravity(Gravity.CENTER);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });

            tagLayout.addView(textView);
        }
    }

    public interface TagClickListener {
        void onTagClick(String tag);
    }
}
