// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import android.content.Context;

import java.util.ArrayList;

public class BannerAdView extends AdView {
    public enum AdAlignment { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAutoRefreshInterval(int autoRefreshInterval) {
    }

    public void setAdAlignment(AdAlignment adAlignment) {
    }

    public void setResizeAdToFitContainer(boolean resizeAdToFitContainer) {
    }

    public void setShouldReloadOnResume(boolean shouldReloadOnResume) {
    }

    public void setAdSizes(ArrayList<AdSize> adSizes) {
    }
}
