// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

import java.util.HashMap;

public interface NativeAdResponse {
    HashMap<String, Object> getNativeElements();

    String getNetworkIdentifier();
}
