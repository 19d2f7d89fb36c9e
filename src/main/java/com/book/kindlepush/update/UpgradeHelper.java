/*
 * Thin wrapper over Bugly Beta that starts an upgrade check and tests whether upgrade info is
 * present.
 */
package com.book.kindlepush.update;

import com.tencent.bugly.beta.Beta;

public class UpgradeHelper {

    public static void checkUpgrade() {
        Beta.checkUpgrade();
    }

    public static boolean hasUpgrade() {
        return Beta.getUpgradeInfo() != null;
    }
}
