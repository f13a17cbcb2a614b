/*
 * Holds a user id, device type and device token for a device registration request, built through
 * the constructor or the create factory, which does the same thing. Gson serializes only the
 * device type and token, under the keys named in the annotations.
 */
package com.oblera.domain.messaging.repositories.source.push.request;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {

    @SerializedName("deviceType")
    private final String deviceType;
    @SerializedName("deviceToken")
    private final String deviceToken;
    /**
     * Transient, so Gson leaves the user id out of the serialized body; inside this class only
     * getUserId reads it.
     */
    private final transient String userId;

    public RegisterDeviceRequest(String userId, String deviceType, String deviceToken) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    public static RegisterDeviceRequest create(String userId, String deviceType, String deviceToken) {
        return new RegisterDeviceRequest(userId, deviceType, deviceToken);
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
    
}
