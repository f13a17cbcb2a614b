/*
 * Guest user with contact details; its inherited uid is always null.
 */
package com.fenlelia.lantevex.user.domain

data class UserGuest(
    val userName: String,
    val name: String,
    val phone: String
) : User() {
    companion object {
        /**
         * Placeholder guest with every field empty.
         */
        fun any() = UserGuest(
            userName = "",
            name = "",
            phone = ""
        )
    }
}
