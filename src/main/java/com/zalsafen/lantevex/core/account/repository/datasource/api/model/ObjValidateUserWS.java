/*
 * Holds the fields of the login or sign-up reply as Strings, each read through a getter only. The
 * class has no setters or constructor that fill them, so whatever builds it must write the fields
 * directly. Serializable lets the object be written with Java serialization.
 */
package com.zalsafen.lantevex.core.account.repository.datasource.api.model;

import java.io.Serializable;

/** The old web service's answer to a login or sign-up: the user's data, or the error text. */
public class ObjValidateUserWS implements Serializable {

    private String UserId;
    private String UserName;
    private String Name;
    private String GuestId;
    private String Phone;
    private String ClientTypeId;
    private String AuthenticationToken;
    /**
     * Error and the user fields are independent; nothing here checks which of them is set.
     */
    private String Error;

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getName() {
        return Name;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getPhone() {
        return Phone;
    }

    public String getClientTypeId() {
        return ClientTypeId;
    }

    public String getAuthenticationToken() {
        return AuthenticationToken;
    }

    public String getError() {
        return Error;
    }
}
