/*
 * Background service that runs identification through CIS when it is started with the
 * REQUEST_IDENTIFY action. onCreate builds shared-preferences persistence and a configuration
 * provider, then reads the config once. It hands the persistence and config to CIS together with a
 * user agent built from the app's qualified name, and safeOnHandleIntent then only needs to call
 * identify.
 */
package com.oblera.spt.tracking.sdk.service;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.CIS;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

public class IdentityService extends SDKIntentService {

    private static final String TAG = IdentityService.class.getSimpleName();
    public static final String REQUEST_IDENTIFY = "com.oblera.spt.tracking.sdk.service.IdentityService.REQUEST_IDENTIFY";
    public static final String IDENTIFIED = "com.oblera.spt.tracking.sdk.service.IdentityService.IDENTIFIED";
    public static final String EXTRA_IDENTITY = "com.oblera.spt.tracking.sdk.service.IdentityService.EXTRA_IDENTITY";

    /**
     * Assigned in onCreate, which runs before any intent is handled.
     */
    @NonNull private CIS cis;

    public IdentityService() {
        super(IdentityService.class.getSimpleName());
        // Asks for the start intent to be redelivered if the process dies mid-handling, so an
        // identify request is not lost.
        setIntentRedelivery(true);
        SPTLog.d(TAG, "Instantiated IdentityService");
    }

    @Override public void onCreate() {
        super.onCreate();
        SharedPreferencesPersistence persistence = new SharedPreferencesPersistence(this);
        DefaultConfigurationProvider configurationProvider = new DefaultConfigurationProvider(persistence);
        // The config is read once per service instance and passed as is to CIS.
        Config config = configurationProvider.getConfig();
        cis = new CIS(persistence, config,
                new UserAgent(ApplicationInfo.getQualifiedAppName(this)));
    }

    @Override
    protected void safeOnHandleIntent(Intent intent) {
        if (Preconditions.isNull(intent, TAG, "Null intent, aborting")) {
            return;
        }
        if (Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting")) {
            return;
        }
        // Only REQUEST_IDENTIFY triggers work; any other non-null action falls through the switch
        // with no log.
        switch (intent.getAction()) {
            case REQUEST_IDENTIFY:
                cis.identify();
                break;
        }
    }

}
