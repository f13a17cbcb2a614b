package com.oblera.domain.messaging.notifications.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenlelia.messaging.core.common.MessagingObjectLocator;
import com.google.android.gms.iid.InstanceID;
import com.oblera.knocker.android.Knocker;

import java.io.IOException;

/**
 * Kept only for GCM-based delivery. Gets the device's GCM token for the sender that the subclass's
 * locator gives and registers it with Knocker, as its Firebase and Huawei services do.
 */
@Deprecated
public abstract class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    protected abstract MessagingObjectLocator provideObjectLocator();

    @Override
    protected void onHandleIntent(Intent intent) {
        MessagingObjectLocator objectLocator = provideObjectLocator();
        String senderId = objectLocator.provideGooglePlatformToken();
        // Without a sender there is no token to ask for.
        if (senderId == null) {
            return;
        }
        Context context = objectLocator.provideApplicationContext();
        try {
            String token = InstanceID.getInstance(context).getToken(senderId, "GCM", null);
            Knocker.onTokenRefresh(token, false);
        } catch (IOException e) {
            // The token already registered, if any, stays as it was.
            Log.w(TAG, "No GCM token", e);
        }
    }
}
