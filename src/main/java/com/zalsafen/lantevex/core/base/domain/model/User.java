/*
 * Holds a user's identity and session data: an id, names, phone, client type and authentication
 * token fixed at construction, plus a Facebook flag, photo URL, user type and avatar that setters
 * can change. The four constructors add fields step by step. Any field they don't receive becomes
 * an empty string, zero or UserType.UNDEFINED, never null. urlPhoto is the exception and stays
 * null until set. Login and role checks are derived on each call from the id and the user type, so
 * no separate flags need to be kept in step.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import com.zalsafen.lantevex.core.base.domain.enums.UserType;

public class User {

    /**
     * Not final, yet it has no setter, so after construction it stays the value given.
     */
    private long userId;
    private final String nameUser;
    private final String name;
    private final int clientTypeId;
    private final String phone;
    private final String authenticationToken;
    private boolean isFacebookUser;
    private String urlPhoto;
    private UserType userType;
    private String avatar;

    /**
     * Id-only form: every text field is an empty string, the client type is 0 and the type is
     * UNDEFINED. With an id of 0 this describes a user who is not logged in.
     */
    public User(long userId) {
        this.userId = userId;
        this.nameUser = "";
        this.name = "";
        this.clientTypeId = 0;
        this.phone = "";
        this.authenticationToken = "";
        userType = UserType.UNDEFINED;
        this.avatar = "";
    }

    public User(long userId, String nameUser, String name, String phone, int clientTypeId) {
        this.userId = userId;
        this.nameUser = nameUser;
        this.name = name;
        this.phone = phone;
        this.clientTypeId = clientTypeId;
        this.authenticationToken = "";
        userType = UserType.UNDEFINED;
        this.avatar = "";
    }

    public User(long userId, String nameUser, String name, String phone, int clientTypeId, String authenticationToken) {
        this.userId = userId;
        this.nameUser = nameUser;
        this.name = name;
        this.phone = phone;
        this.clientTypeId = clientTypeId;
        this.authenticationToken = authenticationToken;
        userType = UserType.UNDEFINED;
        this.avatar = "";
    }

    /**
     * Only this constructor takes a user type. The others leave UNDEFINED, so the lessor and
     * lessee checks both return false until setUserType is called.
     */
    public User(long userId, String nameUser, String name, String phone, int clientTypeId, String authenticationToken, UserType userType) {
        this.userId = userId;
        this.nameUser = nameUser;
        this.name = name;
        this.phone = phone;
        this.clientTypeId = clientTypeId;
        this.authenticationToken = authenticationToken;
        this.userType = userType;
        this.avatar = "";
    }

    public long getUserId() {
        return userId;
    }

    public String getNameUser() {
        return nameUser;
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

    public boolean isFacebookUser() {
        return isFacebookUser;
    }

    public void setFacebookUser(boolean facebookUser) {
        isFacebookUser = facebookUser;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public boolean isUserLogged() {
        // Any id of zero or below counts as logged out, so new User(0) and new User(-1) both
        // return false.
        return this.userId > 0;
    }

    public boolean isUserLessor() {
        // UNDEFINED or null makes both this and isUserLessee false, so a user can be neither but
        // never both.
        return userType == UserType.LESSOR;
    }

    public boolean isUserLessee() {
        return userType == UserType.LESSEE;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return this.avatar;
    }


}
