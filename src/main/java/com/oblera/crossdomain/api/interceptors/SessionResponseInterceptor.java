/*
 * Updates the stored session from each response, which itself passes through unchanged. A 401
 * resets the session. Otherwise, a non-empty X-Action-Token header that differs from the stored
 * one is saved.
 */
package com.oblera.crossdomain.api.interceptors;

import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.SessionRepository;
import com.squareup.okhttp.Response;

import rx.functions.Action1;

public class SessionResponseInterceptor implements ResponseInterceptor {

    public static final int ERROR_INVALID_CREDENTIALS = 401;
    private final SessionRepository sessionRepository;

    public SessionResponseInterceptor(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }


    @Override
    public Response intercept(Response response) {

        // Read for every response but used only when the status is not 401.
        final String lastActionToken = response.headers().get("X-Action-Token");

        if (isInvalidCredentials(response.code())) {
            sessionRepository.resetSession();
        } else if (!StringUtils.isEmpty(lastActionToken)) {
            // With no last() here, every session the stream emits is compared and may be saved.
            sessionRepository.getSession()
                    .doOnNext(new Action1<SessionDTO>() {
                        @Override
                        public void call(SessionDTO sessionDTO) {
                            // Comparing first avoids saving when the server repeats the token
                            // already stored.
                            if (!lastActionToken.equals(sessionDTO.getActionToken()))
                                sessionRepository.saveSession(new SessionDTO(sessionDTO, lastActionToken));
                        }
                    })
                    .subscribe();
        }

        return response;
    }

    /**
     * Only exactly 401 counts; 403 or other error codes leave the session alone.
     */
    private boolean isInvalidCredentials(int code) {
        return code == ERROR_INVALID_CREDENTIALS;
    }

}
