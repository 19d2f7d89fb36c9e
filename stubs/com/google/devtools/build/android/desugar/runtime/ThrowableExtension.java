// Stand-in for the desugar runtime's ThrowableExtension (not served by any registry); only the
// member the app calls.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
