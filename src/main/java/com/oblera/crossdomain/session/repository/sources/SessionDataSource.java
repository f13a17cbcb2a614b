/*
 * One storage or network backend for sessions. Each query returns an Observable of SessionDTO,
 * populate stores a session obtained elsewhere, and resetSession discards the stored one.
 * SessionRepository calls these in its list order.
 */
package com.oblera.crossdomain.session.repository.sources;

import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.ThirdPartyTokenType;

import rx.Observable;

public interface SessionDataSource {

    /**
     * This method will try to retrieve a session.
     *
     * @return Observable<SessionDTO>
     */
    Observable<SessionDTO> getSession();

    Observable<SessionDTO> login(String email, String password);

    Observable<SessionDTO> createAccount(String email, String name, String password);

    Observable<SessionDTO> loginOrCreateAccountThirdParty(String token, ThirdPartyTokenType thirdPartyPlatformName);

    void populate(SessionDTO session);

    void resetSession();
}
