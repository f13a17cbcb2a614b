// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdRequest {
    private NativeAdRequestListener listener;

    public NativeAdRequest(Context context, String inventoryCode, int memberId) {
    }

    public void setListener(NativeAdRequestListener listener) {
        this.listener = listener;
    }

    public void setClickThroughAction(ANClickThroughAction clickThroughAction) {
    }

    public void addCustomKeywords(String key, String value) {
    }

    public void setRendererId(int rendererId) {
    }

    /** Accepted, but no ad is ever served: the listener hears "unable to fill" on the main thread. */
    public boolean loadAd() {
        final NativeAdRequestListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdFailed(ResultCode.UNABLE_TO_FILL, new ANAdResponseInfo());
            }
        });
        return true;
    }
}
