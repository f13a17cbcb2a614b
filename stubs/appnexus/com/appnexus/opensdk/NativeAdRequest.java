// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativeAdRequest {
    private final String inventoryCode;
    private final int memberId;
    private final Map<String, String> customKeywords = new LinkedHashMap<>();
    private NativeAdRequestListener listener;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private int rendererId;

    public NativeAdRequest(Context context, String inventoryCode, int memberId) {
        this.inventoryCode = inventoryCode;
        this.memberId = memberId;
    }

    public void setListener(NativeAdRequestListener listener) {
        this.listener = listener;
    }

    public void setClickThroughAction(ANClickThroughAction clickThroughAction) {
        this.clickThroughAction = clickThroughAction;
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.put(key, value);
    }

    public void setRendererId(int rendererId) {
        this.rendererId = rendererId;
    }

    public int getRendererId() {
        return rendererId;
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
