// Stand-in for Play Services GCM (play-services-gcm), which no registry serves: GCM is shut down, so no message arrives.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
