/*
 * Bound Android service that hands clients a Messenger backed by a ProtectionHandler. onCreate
 * builds the handler and messenger before any bind, so onBind can return the messenger's binder
 * directly.
 */
package com.welrorel.protection.android.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import app.tango.protection.ProtectionHandler;

public final class ProtectionService extends Service {

    private ProtectionHandler handler;
    private Messenger messenger;

    @Override
    public final void onCreate() {
        super.onCreate();

        // onCreate runs on the main thread, so myLooper here is the main looper and incoming
        // messages are handled there.
        handler = new ProtectionHandler(getApplicationContext(), Looper.myLooper());
        messenger = new Messenger(handler);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public final void onDestroy() {
        // The null check covers onDestroy running when onCreate did not finish.
        if (handler != null) {
            handler.getToken();
        }

        super.onDestroy();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }
}
