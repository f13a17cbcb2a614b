/*
 * Result the auth contract reports: login succeeded or login closed.
 */
package com.zalsafen.lantevex.navigation.account

sealed class AuthResultCallback {
    data object LoginSuccess : AuthResultCallback()
    data object LoginClosed : AuthResultCallback()
}
