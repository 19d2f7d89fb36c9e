/*
 * Web tab that opens the reading-club page, taking its address from the remote config value
 * "read_url" or a built-in default when that value is empty. The URL is set before the parent's
 * initView runs, and afterwards the header gets a fixed title and no back button.
 */
package com.book.kindlepush.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.book.kindlepush.WebFagment;

import online.config.remote.params.OnlineConfig;

public class TabReadBookFragment extends WebFagment {

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String  read_url = OnlineConfig.getParam(activity, "read_url");
        if(!TextUtils.isEmpty(read_url))
            setUrl(read_url);
        else
            setUrl("http://www.readingclub.example/main/activity");

        super.initView(inflater, container, savedInstanceState);

        mHeadView.setShowBack(false);
        mHeadView.setTitle("读书会");

    }

}
