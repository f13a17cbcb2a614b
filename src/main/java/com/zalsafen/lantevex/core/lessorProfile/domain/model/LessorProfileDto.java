/*
 * Immutable domain value for a lessor profile: a user id and an avatar string, set once in the
 * constructor with no validation.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.model;

public class LessorProfileDto {
    private final long userId;
    private final String avatar;

    public LessorProfileDto(long userId, String avatar) {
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
