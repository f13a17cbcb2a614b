/*
 * Immutable session value holding an id, token, action token, user name, email and a just-created
 * flag. It can be read through HLSession and is also usable as a data source DTO.
 */
package com.oblera.crossdomain.session.repository;

import com.oblera.crossdomain.sources.DataSourceDTO;

public class SessionDTO implements HLSession, DataSourceDTO {
    /**
     * Shared placeholder that SessionRepository.getSession returns when no data source can supply
     * a session. All its strings are empty and justCreated is false.
     */
    public static SessionDTO EMPTY = new SessionDTO("", "", false, "", "");

    private final String id;
    private final String token;
    private final String name;
    private final String email;
    private final boolean justCreated;
    private final String actionToken;

    /**
     * In this argument order justCreated comes before name and email. This form leaves the action
     * token empty.
     */
    public SessionDTO(String id, String token, boolean justCreated, String name, String email) {
        this.id = id;
        this.token = token;
        this.name = name;
        this.email = email;
        this.justCreated = justCreated;
        this.actionToken = "";
    }

    public SessionDTO(String id, String token, String actionToken, boolean justCreated, String name, String email) {
        this.id = id;
        this.token = token;
        this.justCreated = justCreated;
        this.actionToken = actionToken;
        this.name = name;
        this.email = email;
    }

    /**
     * Copies every field of the given session except the action token, which takes the new value.
     */
    public SessionDTO(SessionDTO sessionDTO, String actionToken) {
        this.id = sessionDTO.getId();
        this.token = sessionDTO.getToken();
        this.justCreated = sessionDTO.isJustCreated();
        this.actionToken = actionToken;
        this.name = sessionDTO.getName();
        this.email = sessionDTO.getEmail();
    }

    @Override
    public boolean isFresh() {
        // Every instance reports itself as fresh, whatever its contents.
        return true;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getToken() {
        return token;
    }

    public boolean isJustCreated() {
        return justCreated;
    }

    @Override
    public String getActionToken() {
        return actionToken;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
