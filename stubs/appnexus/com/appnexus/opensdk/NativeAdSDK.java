// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.view.View;

/** No native ad is ever delivered, so there is nothing to track. */
public final class NativeAdSDK {
    private NativeAdSDK() {
    }

    public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
    }

    public static void unRegisterTracking(View view) {
    }
}
