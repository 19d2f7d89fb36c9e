// Stand-in for the Tencent ad SDK (an ad service, not rebuilt here).
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
