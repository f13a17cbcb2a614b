/*
 * Immutable holder for one user's account data as handed to callers of the account repository: id,
 * user name, display name, phone, client type, authentication token, photo URL and an error text.
 * Every field is set once in the constructor and only read back through the getters.
 */
package com.zalsafen.lantevex.data.account.agent.model;

public class UserDto {

    private final long userId;

    private final String userName;

    private final String name;

    private final String phone;

    private final int clientTypeId;

    private final String authenticationToken;

    private final String photoUrl;

    /**
     * Error text carried alongside the user data; the class never fills or checks it, so whatever
     * the constructor receives, including null, is returned as is.
     */
    private final String error;

    public UserDto(long userId, String userName, String name, String phone, int clientTypeId,
                   String authenticationToken, String photoUrl, String error) {
        this.userId = userId;
        this.userName = userName;
        this.name = name;
        this.phone = phone;
        this.clientTypeId = clientTypeId;
        this.authenticationToken = authenticationToken;
        this.photoUrl = photoUrl;
        this.error = error;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getClientTypeId() {
        return clientTypeId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getError() {
        return error;
    }
}
