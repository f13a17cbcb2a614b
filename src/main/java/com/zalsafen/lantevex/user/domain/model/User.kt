/*
 * Closed set of user kinds; getUid gives null for UserGuest and userId for UserLogged.
 */
package com.zalsafen.lantevex.user.domain.model

sealed class User {

    fun getUid() = when (this) {
        is UserGuest -> null
        is UserLogged -> userId
    }
}
