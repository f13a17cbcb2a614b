/*
 * Guest user holding name and phone strings, whose getUid returns null.
 */
package com.zalsafen.lantevex.user.domain.model

data class UserGuest(
    val userName: String,
    val name: String,
    val phone: String
) : User() {

    companion object
}
