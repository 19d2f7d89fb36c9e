/*
 * Wraps the ad SDK's splash and banner classes with fixed app and placement IDs, and reads a
 * remote config flag that gates ads. createSplashAd only builds the SplashAD and leaves its
 * handling to the caller's listener, while showBannerAd builds, attaches and loads a banner in one
 * call. Callers such as the book detail screen check isTencentAdEnabled before showing a banner.
 */
package com.book.kindlepush.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import analytics.online.config.agent.AnalyticsAgent;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class TencentAds {

    /**
     * 创建腾讯开屏广告
     *
     * @param activity    activity
     * @param adContainer 要显示广告的容器
     * @param skipContainer 跳过按钮
     * @param listener    回调
     * @param fetchDelay  拉取广告的等待时间
     */
    public static SplashAD createSplashAd(Activity activity,
                                          ViewGroup adContainer,
                                          View skipContainer,
                                          SplashADListener listener, int fetchDelay) {
        return new SplashAD(activity,adContainer,skipContainer,"YOUR_TENCENT_AD_APP_ID","YOUR_TENCENT_SPLASH_POS_ID",listener, fetchDelay);
    }

    /**
     * 创建腾讯Banner广告并添加到容器中
     */
    public static void showBannerAd (Activity activity, ViewGroup adContainer) {
        BannerView bv = new BannerView(activity, ADSize.BANNER, "YOUR_TENCENT_AD_APP_ID", "YOUR_TENCENT_BANNER_POS_ID");
        //设置广告轮播时间
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
            }
            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        // The banner is added to the container before loadAD is called, so the view is in place
        // when an ad arrives; a failed load only logs its error code in onNoAD.
        adContainer.addView(bv);
        bv.loadAD();
    }


    /**
     * get remote config params , check if need show ad
     */
    public static boolean isTencentAdEnabled(Context context) {
        String isShowTengxunAd = AnalyticsAgent.getConfigParam(context, "isShowTengxunAd");
        // Ads stay enabled unless the param is exactly "0": a null or missing value, an empty
        // string or any other text all give true.
        return !"0".equals(isShowTengxunAd);
    }
}
