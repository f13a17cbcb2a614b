/*
 * Builds the Compose navigation host for profile settings, with one route per Screen entry keyed
 * by the entry's name. The settings route can push the change-password route. Both screens receive
 * the caller's onBackPressed as-is.
 */
package com.fenlelia.lantevex.profile.presentation.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.fenlelia.lantevex.profile.presentation.ui.ChangePasswordScreen
import com.fenlelia.lantevex.profile.presentation.ui.ProfileSettingsScreen

@Composable
internal fun ProfileSettingsNavigationGraph(
    controller: NavHostController,
    startDestination: String,
    onBackPressed: () -> Unit,
) = NavHost(
    navController = controller,
    startDestination = startDestination
) {
    composable(Screen.ProfileSettings.name) {
        // Remembered per controller, so the lambda keeps its identity across recompositions until
        // the controller changes.
        val onChangePassword = remember(controller) {
            {
                controller.navigate(Screen.ChangePassword.name)
            }
        }
        ProfileSettingsScreen(
            onChangePassword = onChangePassword,
            onBackPressed = onBackPressed
        )
    }

    composable(Screen.ChangePassword.name) {
        ChangePasswordScreen(
            onBackPressed = onBackPressed
        )
    }
}
