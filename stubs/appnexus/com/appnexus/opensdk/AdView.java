// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AdView extends FrameLayout {
    private final Map<String, String> customKeywords = new LinkedHashMap<>();
    private AdListener adListener;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private String inventoryCode;
    private int memberId;
    private boolean shouldServePSAs;

    AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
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
        this.clickThroughAction = clickThroughAction;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.put(key, value);
    }

    public void clearCustomKeywords() {
        customKeywords.clear();
    }

    public Map<String, String> getCustomKeywords() {
        return customKeywords;
    }

    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
        this.memberId = memberId;
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public int getMemberID() {
        return memberId;
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public void activityOnDestroy() {
        adListener = null;
    }
}
