/*
 * Picks how much of the user-info section to show, based on login state and which user fields are
 * filled.
 */
package com.fenlelia.lantevex.contactform.presentation.model.mapper

import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoDisplayType

class ContactFormDisplayTypeMapper {

    fun map(
        isUserLogged: Boolean,
        userName: String,
        userEmail: String,
        userPhone: String
    ): UserInfoDisplayType {
        // The half-collapsed test is a narrower form of the collapsed test, so it must come first.
        // Logged in with name and email but no phone gives HALF_COLLAPSED, and adding a phone
        // gives COLLAPSED.
        return if (isUserLogged && userEmail.isNotEmpty() && userName.isNotEmpty() && userPhone.isEmpty()) {
            UserInfoDisplayType.HALF_COLLAPSED
        } else if (isUserLogged && userEmail.isNotEmpty() && userName.isNotEmpty()) {
            UserInfoDisplayType.COLLAPSED
        } else {
            UserInfoDisplayType.EXPANDED
        }
    }
}
