// Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): an empty banner slot whose
// loadAD reports that no ad came, as there is no ad network.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    /** The code passed to onNoAD: no ad network. */
    public static final int NO_AD_NETWORK = 5004;

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing, unlike the SDK: it reports onNoAD(NO_AD_NETWORK) at once when a listener is
     * set.
     */
    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(NO_AD_NETWORK);
        }
    }
}
