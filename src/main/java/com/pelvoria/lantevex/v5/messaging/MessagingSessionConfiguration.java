/*
 * Holds the current messaging user in a static field and exposes it to the messaging core as a
 * session provider. setUser(id, name) derives the token from the user id through
 * RetrofitBase.calculateEncryption and replaces the stored session. getEnvironment supplies the
 * messaging server URL that the service locator uses as its host.
 */
package com.pelvoria.lantevex.v5.messaging;

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging;
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import kotlin.coroutines.Continuation;

public class MessagingSessionConfiguration implements SessionProvider {

    /**
     * Null until setUser is first called. getUser and the provided session read it directly, so
     * the session's getters throw a NullPointerException before then.
     */
    private static LantevexHLSession lantevexHLSession;

    public static String getEnvironment() {
        return ConstantsWs.getMessagingServerUrl();
    }

    public static LantevexHLSession getUser() {
        return lantevexHLSession;
    }

    public static void setUser(String userId, String userName) {
        // The token depends only on the user id: the same id always gives the same token, whatever
        // name is passed.
        String userToken = RetrofitBase.calculateEncryption(userId);
        setUser(new LantevexHLSession(userName, userId, userToken));
    }

    private static void setUser(LantevexHLSession user) {
        MessagingSessionConfiguration.lantevexHLSession = user;
    }

    @Override
    public Object provideSession(Continuation<? super SessionMessaging> continuation) {
        // The session reads the static field on every getter call. A later setUser therefore
        // changes what an already provided session reports.
        return new SessionMessaging() {
            @Override
            public String getId() {
                return lantevexHLSession.getId();
            }

            @Override
            public String getToken() {
                return lantevexHLSession.getToken();
            }
        };
    }
}
