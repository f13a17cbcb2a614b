package com.pelvoria.lantevex.v5.messaging;

import com.oblera.crossdomain.session.repository.HLSession;
import com.oblera.crossdomain.session.repository.SessionProvider;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import rx.Observable;

/**
 * Keeps the messaging user in a static field, shared by every instance and by the locator.
 */
public class MessagingSessionConfiguration implements SessionProvider<HLSession> {

    private static LantevexHLSession lantevexHLSession;

    public static String getEnvironment() {
        return ConstantsWs.getMessagingServerUrl();
    }

    public static LantevexHLSession getUser() {
        return lantevexHLSession;
    }

    public static void setUser(String userId, String userName) {
        // The token is derived from the user id, so callers pass only the id and the name.
        String userToken = RetrofitBase.calculateEncryption(userId);
        setUser(new LantevexHLSession(userName, userId, userToken));
    }

    private static void setUser(LantevexHLSession user) {
        MessagingSessionConfiguration.lantevexHLSession = user;
    }

    @Override
    public Observable<HLSession> getSession() {
        // The emitted session reads the static field on every getter call. A later setUser
        // therefore changes what an already emitted session reports. Its action token is always
        // null.
        return Observable.just(
                new HLSession() {
                    @Override
                    public String getId() {
                        return lantevexHLSession.getId();
                    }

                    @Override
                    public String getToken() {
                        return lantevexHLSession.getToken();
                    }

                    @Override
                    public String getActionToken() {
                        return null;
                    }
                }
        );
    }
}
