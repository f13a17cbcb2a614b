/*
 * Defines three fixed message constants that other code can pass and compare.
 */
package com.zalsafen.lantevex.base.enums

enum class RxBusMessages {
    CLOSE_LOGIN, USER_DISCONNECT, REMEMBER_PASSWORD_OK
}
