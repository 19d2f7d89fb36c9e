// Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): shows no splash ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    /**
     * The body is empty, so listener is never called, unlike the SDK, which fetches the splash ad.
     */
    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                    String posId, SplashADListener listener, int fetchDelay) {
    }
}
