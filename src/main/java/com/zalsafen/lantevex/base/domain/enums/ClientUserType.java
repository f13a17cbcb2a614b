/*
 * Maps each client user type to a fixed integer code, 1 or 3, read through its getter.
 */
package com.zalsafen.lantevex.base.domain.enums;

public enum ClientUserType {
    PARTICULAR(1),
    PROFESSIONAL(3);

    private int code;

    ClientUserType(int code) {
        this.code = code;
    }

    public int getClientUserType() {
        return this.code;
    }
}
