/*
 * Calls the session REST endpoints and turns each reply into a SessionDTO. Two response
 * interceptors added to the RestBuilder in the constructor record the last status code and the
 * last non-empty X-Action-Token header. The create and third-party flows use these to set the
 * just-created flag, and every network flow swaps in the recorded action token at the end. Nothing
 * is cached, so getSession is always empty and populate and resetSession do nothing.
 */
package com.oblera.crossdomain.session.repository.sources.networkAPI;

import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.crossdomain.api.RestBuilder;
import com.oblera.crossdomain.api.interceptors.ResponseInterceptor;
import com.oblera.crossdomain.session.repository.SessionDTO;
import com.oblera.crossdomain.session.repository.ThirdPartyTokenType;
import com.oblera.crossdomain.session.repository.sources.SessionDataSource;
import com.squareup.okhttp.Response;

import rx.Observable;
import rx.functions.Func1;

public class SessionDataSourceApi implements SessionDataSource {
    /**
     * A 201 status marks a third-party session as just created; any other code leaves the flag as
     * the mapper set it.
     */
    private static final int RESPONSE_CREATED = 201;
    private final ResponseActionTokenInterceptor actionTokenInterceptor = new ResponseActionTokenInterceptor();
    /**
     * One interceptor shared by every call on this source. It keeps the status code of the last
     * response seen.
     */
    private final ResponseCodeInterceptor responseCodeInterceptor = new ResponseCodeInterceptor();
    private final RestBuilder restBuilder;

    public SessionDataSourceApi(RestBuilder restBuilder) {
        this.restBuilder = restBuilder;
        // Both interceptors are attached once here and live as long as this source, so their
        // recorded values carry over from one call to the next.
        this.restBuilder.addResponseInterceptor(actionTokenInterceptor);
        this.restBuilder.addResponseInterceptor(responseCodeInterceptor);
    }

    @Override
    public void populate(SessionDTO sessionDTO) {
        // Session is not saved in memory
    }

    @Override
    public Observable<SessionDTO> getSession() {
        // Nothing is held locally, so this completes with no item.
        return Observable.empty();
    }

    @Override
    public Observable<SessionDTO> createAccount(String email, String name, String password) {
        // A new client is built from the same builder on each call.
        SessionApiRest sessionApiRest = restBuilder.build(SessionApiRest.class);
        AccountCreateRequest accountCreateRequest = new AccountCreateRequest(email, name, password);
        return sessionApiRest.createAccount(accountCreateRequest)
                .map(new Func1<SessionApi, SessionApi>() {
                    @Override
                    public SessionApi call(SessionApi sessionApi) {
                        // Every successful reply from this endpoint is flagged as just created
                        // before it is mapped to SessionDTO, so the mapper copies true into the
                        // DTO.
                        sessionApi.setJustCreated(true);
                        return sessionApi;
                    }
                })
                .map(new SessionDTOMapper())
                .map(updateSessionDTO());
    }

    @Override
    public Observable<SessionDTO> login(String email, String password) {
        SessionApiRest sessionApiRest = restBuilder.build(SessionApiRest.class);
        AccountLoginRequest accountLoginRequest = new AccountLoginRequest(email, password);
        return sessionApiRest.login(accountLoginRequest)
                .map(new SessionDTOMapper())
                .map(updateSessionDTO());
    }

    @Override
    public Observable<SessionDTO> loginOrCreateAccountThirdParty(String tpSessionParams, ThirdPartyTokenType type) {
        // The shared interceptor registered in the constructor holds the status code of the
        // latest response.
        SessionApiRest sessionApiRest = restBuilder.build(SessionApiRest.class);

        AccountThirdPartyRequest accountThirdPartyRequest = new AccountThirdPartyRequest(tpSessionParams, type);
        return sessionApiRest.loginOrCreateAccount(accountThirdPartyRequest)
                .map(new SessionDTOMapper())
                .map(new Func1<SessionDTO, SessionDTO>() {
                    // mark the session as just created when the server answered with "created"
                    @Override
                    public SessionDTO call(SessionDTO sessionDTO) {
                        // The code is read when the mapped item arrives. For example, a 201 reply
                        // yields a copy with justCreated true that keeps the id, token, action
                        // token, name and email. A 200 reply passes the DTO through unchanged.
                        return responseCodeInterceptor.getResponseCode() == RESPONSE_CREATED ?
                                new SessionDTO(sessionDTO.getId(), sessionDTO.getToken(), sessionDTO.getActionToken(),
                                        true, sessionDTO.getName(), sessionDTO.getEmail()) :
                                sessionDTO;
                    }
                })
                .map(updateSessionDTO());
    }

    @Override
    public void resetSession() {
        // session is not saved, so there is nothing to reset.
    }

    private Func1<SessionDTO, SessionDTO> updateSessionDTO() {
        return new Func1<SessionDTO, SessionDTO>() {
            @Override
            public SessionDTO call(SessionDTO sessionDTO) {
                // Modify the response with the new action token
                String lastActionToken = actionTokenInterceptor.getActionToken();
                // The header token replaces the DTO's own only when it is non-empty and different.
                // For example, if the DTO carries "a" and the header carried "b", a copy with "b"
                // is returned. If no header was ever seen, or it was also "a", the DTO is returned
                // as is.
                if (!StringUtils.isEmpty(lastActionToken) && !sessionDTO.getActionToken().equals(lastActionToken)) {
                    return new SessionDTO(sessionDTO, lastActionToken);
                } else {
                    return sessionDTO;
                }
            }
        };
    }

    private class ResponseCodeInterceptor implements ResponseInterceptor {
        /**
         * Zero until the first response passes through this interceptor.
         */
        private int responseCode;

        @Override
        public Response intercept(Response response) {
            responseCode = response.code();
            return response;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }

    private class ResponseActionTokenInterceptor implements ResponseInterceptor {
        /**
         * Stays null until a response carries the header. A later empty or missing header never
         * clears it, so the last non-empty token is kept across calls.
         */
        private String actionToken;

        @Override
        public Response intercept(Response response) {
            String actionTokenResponse = response.headers().get("X-Action-Token");
            if (!StringUtils.isEmpty(actionTokenResponse)) {
                actionToken = actionTokenResponse;
            }
            return response;
        }

        public String getActionToken() {
            return actionToken;
        }
    }
}
