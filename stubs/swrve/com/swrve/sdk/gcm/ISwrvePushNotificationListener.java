// Stand-in for the Swrve SDK (old GCM-era API), which no registry serves: sends nothing.
package com.swrve.sdk.gcm;

import android.os.Bundle;

public interface ISwrvePushNotificationListener {
    void onPushNotification(Bundle bundle);
}
