/*
 * Serializable route types for profile settings; constructor properties carry each destination's
 * navigation arguments.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class ProfileSettingsRoutes {

    @Serializable
    data class UserProfile(val userId: String, val email: String) : ProfileSettingsRoutes()

    @Serializable
    data class ProfileSettings(val userId: String? = null, val showSuccessBanner: Boolean = false) : ProfileSettingsRoutes()

    @Serializable
    data class ChangePassword(val email: String) : ProfileSettingsRoutes()
}
