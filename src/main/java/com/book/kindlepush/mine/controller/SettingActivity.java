/*
 * Handles four settings rows through one click method, which SettingActivity_ViewBinding attaches
 * to each row. Clean cache calls ImageLoader.init and toasts, help opens a web page in
 * WebActivity, about starts AboutActivity, and support opens this app's store listing.
 */
package com.book.kindlepush.mine.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.utils.ImageLoader;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @OnClick({
            R.id.text_support,
            R.id.text_clean_cache,
            R.id.text_help,
            R.id.text_about,
    })
    void clickItem(View view) {
        switch (view.getId()) {
            case R.id.text_clean_cache:
                // The success toast follows as soon as ImageLoader.init returns; its outcome is
                // not checked.
                ImageLoader.init();
                ToastUtil.show(activity, "清除缓存成功");
                break;
            case R.id.text_help: {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://www.readerportal.example/user/notice");
                startActivity(intent);
            }
                break;
            case R.id.text_about:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.text_support: {
                // The store query is built from getPackageName, so it follows whatever package the
                // app is installed as.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app market installed, nothing to open
                }
            }
                break;
        }
    }
}
