/*
 * Gson request body for registering a device: deviceType and deviceToken are written under those
 * JSON names.
 */
package com.oblera.domain.messaging.repositories.source.push;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {
    @SerializedName("deviceType")
    private final String deviceType;
    @SerializedName("deviceToken")
    private final String deviceToken;

    /**
     * transient keeps the user id out of Gson's output, so it reaches the caller only through
     * getUserId.
     */
    private final transient String userId;

    public RegisterDeviceRequest(String userId, String userToken, String deviceType, String deviceToken) {

        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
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
