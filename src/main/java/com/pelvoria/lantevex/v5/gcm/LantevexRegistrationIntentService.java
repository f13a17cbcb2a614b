/*
 * Extends the shared registration service, and supplies it with the app's messaging locator. After
 * the parent's handling, it fetches an instance-ID token for GCM. It stores that token with a
 * "GCM#" prefix, through a cache, repository and interactor chain built fresh on each call.
 */
package com.pelvoria.lantevex.v5.gcm;

import android.content.Intent;
import android.util.Log;

import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.google.android.gms.iid.InstanceID;
import com.fenlelia.messaging.core.common.MessagingObjectLocator;
import com.oblera.domain.messaging.notifications.gcm.RegistrationIntentService;
import com.zalsafen.lantevex.core.system.repository.SystemRepositoryImp;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;

import java.io.IOException;

public class LantevexRegistrationIntentService extends RegistrationIntentService {

    @Override
    protected MessagingObjectLocator provideObjectLocator() {
        return MessagingServiceLocator.getInstance(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The parent's handling runs first, and the token fetch below runs after it in every case.
        super.onHandleIntent(intent);
        InstanceID instanceID = InstanceID.getInstance(this);

        try {
            // getToken does network I/O and blocks. If it throws IOException, nothing is saved and
            // the failure is only logged.
            String token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);

            SystemCacheImp systemCacheImp = new SystemCacheImp(this);
            SystemRepositoryImp systemRepositoryImp = new SystemRepositoryImp(systemCacheImp);
            SystemInteractorImp systemInteractorImp = new SystemInteractorImp(systemRepositoryImp);

            // A token "abc" is stored as "GCM#abc".
            systemInteractorImp.setDeviceToken("GCM#" + token);
        } catch (IOException e) {
            Log.e("LantevexRegistration", "Failed to fetch device token", e);
        }
    }
}
