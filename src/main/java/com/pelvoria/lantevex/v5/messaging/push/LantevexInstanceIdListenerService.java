/*
 * Plugs this app's registration service into the shared messaging instance-ID listener by
 * returning its class whenever the base listener asks for one.
 */
package com.pelvoria.lantevex.v5.messaging.push;

import com.pelvoria.lantevex.v5.gcm.LantevexRegistrationIntentService;
import com.oblera.domain.messaging.notifications.gcm.MessagingInstanceIdListenerService;

public class LantevexInstanceIdListenerService extends MessagingInstanceIdListenerService {

    @Override
    protected Class<? extends LantevexRegistrationIntentService> provideRegistrationService() {
        return LantevexRegistrationIntentService.class;
    }
}
