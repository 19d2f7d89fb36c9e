// Stand-in for the Tencent ad SDK (an ad service, not rebuilt here).
package com.qq.e.ads.splash;

/**
 * Has no methods, unlike the SDK's listener.
 */
public interface SplashADListener {
}
