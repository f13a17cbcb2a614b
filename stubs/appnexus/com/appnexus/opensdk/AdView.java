// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    private AdListener adListener;

    AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever served: the listener hears "unable to fill" on the main thread. */
    public boolean loadAd() {
        final AdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL);
            }
        });
        return true;
    }

    public void setClickThroughAction(ANClickThroughAction clickThroughAction) {
    }

    public void addCustomKeywords(String key, String value) {
    }

    public void clearCustomKeywords() {
    }

    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
    }

    public void activityOnDestroy() {
        adListener = null;
    }
}
