/*
 * Carries a user id, device type and device token for an unregister call, built through the
 * constructor or the equivalent create factory. Unlike the register request it declares no
 * serialized names, so Gson uses the field names deviceType and deviceToken as the keys.
 */
package com.oblera.domain.messaging.repositories.source.push.request;

import java.util.Objects;

public class UnregisterDeviceRequest {
    private final String deviceType;
    private final String deviceToken;
    /**
     * Transient keeps the user id out of Gson output, yet equals and hashCode still compare it, so
     * two requests that differ only in user id are not equal.
     */
    private final transient String userId;

    public UnregisterDeviceRequest(String userId, String deviceType, String deviceToken) {
        this.userId = userId;
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    public static UnregisterDeviceRequest create(String userId, String deviceType, String deviceToken) {
        return new UnregisterDeviceRequest(userId, deviceType, deviceToken);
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnregisterDeviceRequest that = (UnregisterDeviceRequest) o;
        return Objects.equals(userId, that.userId) &&
                Objects.equals(deviceType, that.deviceType) &&
                Objects.equals(deviceToken, that.deviceToken);
    }

    @Override
    public int hashCode() {
        // Folds the three fields together with the multiplier 31 and counts a null field as 0,
        // which keeps the hash consistent with the null-tolerant Objects.equals checks above.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (deviceToken != null ? deviceToken.hashCode() : 0);
        return result;
    }
}
