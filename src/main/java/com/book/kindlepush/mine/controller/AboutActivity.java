/*
 * Fills the about screen. The version name and code come from AppInfo, and four contact texts are
 * looked up by key through a_2.a. setContentView must run before showAboutInfo, because the
 * TextView fields are bound only there.
 */
package com.book.kindlepush.mine.controller;

import a.a.a.a.a_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.book.kindlepush.R;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.helper.AppInfo;

/**
 * 展示应用相关信息，比如版本、QQ群、反馈邮箱、官网等信息
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.text_about_version_name) TextView mVersionName;
    @BindView(R.id.text_about_version_code) TextView mVersionCode;
    @BindView(R.id.text_qq_group) TextView mQQGroup;
    @BindView(R.id.text_feedback_email) TextView mFeedBack;
    @BindView(R.id.text_website) TextView mWebsite;
    @BindView(R.id.text_weixin) TextView text_weixin;
    
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);

        showAboutInfo();
    }

    public void showAboutInfo() {
        mVersionName.setText("版本:v" + AppInfo.getVersionName(activity));
        mVersionCode.setText("版本号:" + AppInfo.getVersionCode(activity));

        String qqGroup = a_2.a(activity, "qq_group");
        String feedbackEmail = a_2.a(activity, "feedback_email");
        String website = a_2.a(activity, "website");
        String weixin = a_2.a(activity, "weixin");

        // An empty or null qq_group value skips all four contact lines, even when the others have
        // values. Each remaining line is set only when its own value is non-empty. For example, a
        // website value "w" gives "官网 : w".
        if (!TextUtils.isEmpty(qqGroup)) {
            setLabeledText(mQQGroup, "官方QQ群 : ", qqGroup);
            setLabeledText(mFeedBack, "意见反馈 : ", feedbackEmail);
            setLabeledText(mWebsite, "官网 : ", website);
            setLabeledText(text_weixin, "微信公众号 : ", weixin);
        }
    }

    /**
     * label is the prefix shown before value. Null or empty values leave the target's existing
     * text untouched.
     */
    void setLabeledText(TextView target, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            target.setText(label + value);
        }
    }
}
