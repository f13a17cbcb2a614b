package com.oblera.crossdomain.session.repository.sources.networkAPI;

import com.oblera.crossdomain.session.repository.SessionDTO;

import rx.functions.Func1;

/**
 * Map a SessionApi object (REST Api result) to a new SessionDTO object.
 *
 * @see SessionDTO
 * @see SessionApi
 */
public class SessionDTOMapper implements Func1<SessionApi, SessionDTO> {
    @Override
    public SessionDTO call(SessionApi sessionApi) {

        String id = sessionApi.getId();
        String token = sessionApi.getToken();
        String name = sessionApi.getName();
        String email = sessionApi.getEmail();

        // justCreated is copied as received. The five-argument constructor takes no action token;
        // SessionDataSourceApi adds one afterwards from the response header.
        boolean justCreated = sessionApi.isJustCreated();
        SessionDTO sessionDTO = new SessionDTO(id, token, justCreated, name, email);
        return sessionDTO;
    }
}
