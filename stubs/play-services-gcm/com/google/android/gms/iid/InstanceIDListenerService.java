// Stand-in for Play Services InstanceIDListenerService (play-services-iid), which no registry serves: with GCM shut down no token is refreshed, so onTokenRefresh is never called.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
