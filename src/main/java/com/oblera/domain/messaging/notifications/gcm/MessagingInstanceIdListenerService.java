package com.oblera.domain.messaging.notifications.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Kept only for GCM-based delivery. When the GCM token changes, starts the subclass's registration
 * service, which gets the new token and registers it.
 */
@Deprecated
public abstract class MessagingInstanceIdListenerService extends InstanceIDListenerService {

    protected abstract Class<? extends RegistrationIntentService> provideRegistrationService();

    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, provideRegistrationService()));
    }
}
