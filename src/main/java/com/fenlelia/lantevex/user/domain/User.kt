/*
 * Sealed user type; uid gives a logged user's userId, null for guests.
 */
package com.fenlelia.lantevex.user.domain

sealed class User {

    val uid
        get() = when(this) {
            is UserLogged -> userId
            is UserGuest -> null
        }
}
