// Stand-in for the AppNexus (Xandr) Mobile SDK, which no registry serves: every request ends in "unable to fill".
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL
}
