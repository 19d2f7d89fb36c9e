// Stand-in for Bugly's upgrade service (not rebuilt here): it never has an upgrade to offer.
package com.tencent.bugly.beta;

public class Beta {

    /**
     * Does nothing, unlike Bugly, which checks for an upgrade.
     */
    public static void checkUpgrade() {
    }

    /**
     * The pending upgrade, or null when there is none: always null here.
     */
    public static Object getUpgradeInfo() {
        return null;
    }
}
