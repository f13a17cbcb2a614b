/*
 * Wraps a NavHostController so that each method builds the matching route object and navigates to
 * it, pushing a new entry with default options.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

import androidx.navigation.NavHostController

internal class ProfileSettingsScreenRouter(private val navController: NavHostController) {

    fun navigateToProfileSettings(showSuccessBanner: Boolean) {
        navController.navigate(ProfileSettingsRoutes.ProfileSettings(showSuccessBanner = showSuccessBanner))
    }

    fun navigateToChangePassword(email: String) {
        navController.navigate(ProfileSettingsRoutes.ChangePassword(email))
    }

    fun navigateToModifyPersonalData(username: String, email: String) {
        // The username is passed as the route's userId argument.
        navController.navigate(ProfileSettingsRoutes.UserProfile(username, email))
    }
}
