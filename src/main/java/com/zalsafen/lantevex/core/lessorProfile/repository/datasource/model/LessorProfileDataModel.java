/*
 * Holds a lessor's user id and avatar string in final fields set once by the constructor; it is
 * the body posted to /lessors.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model;

public class LessorProfileDataModel {
    private final long userId;
    private final String avatar;

    public LessorProfileDataModel(long userId, String avatar) {
        this.userId = userId;
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getUserId() {
        return userId;
    }
}
