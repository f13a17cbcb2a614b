/*
 * Declares the Compose navigation host for the profile settings flow and maps three type-safe
 * routes to their screens. Each destination reads its arguments from its back stack entry with
 * toRoute and forwards user actions to the caller's lambdas, so the host never navigates by
 * itself. The caller supplies the NavHostController and a start destination class that is expected
 * to match one of these routes.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.fenlelia.lantevex.profile.presentation.ui.ProfileSettingsScreen
import com.fenlelia.lantevex.profile.presentation.ui.UpdatePasswordScreen
import com.fenlelia.lantevex.profile.presentation.ui.UserProfileScreen
import kotlin.reflect.KClass

@Composable
fun ProfileSettingsNavigationGraph(
    navController: NavHostController,
    startDestination: KClass<*>,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    navigateToProfileSettings: (Boolean) -> Unit,
    navigateToChangePassword: (String) -> Unit,
    navigateToModifyPersonalData: (userName: String, email: String) -> Unit,
    onForgotPasswordClick: (String) -> Unit,
    navigateToHome: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        composable<ProfileSettingsRoutes.ProfileSettings> { backStackEntry ->
            val routeProfile = backStackEntry.toRoute<ProfileSettingsRoutes.ProfileSettings>()
            val showSuccessBanner = routeProfile.showSuccessBanner
            // Arguments are positional. The back and home callbacks are both () -> Unit, so
            // swapping their order would still compile.
            ProfileSettingsScreen(
                {
                    navigateToChangePassword(it)
                },
                { userName, email ->
                    navigateToModifyPersonalData(userName, email)
                },
                onBackPressed,
                {
                    navigateToHome()
                },
                showSuccessBanner,
            )
        }
        composable<ProfileSettingsRoutes.ChangePassword> { backStackEntry ->
            val routePassword = backStackEntry.toRoute<ProfileSettingsRoutes.ChangePassword>()
            // Cancel and success both lead back to settings, passing false and true.
            // Forgot-password forwards the email carried in this route.
            UpdatePasswordScreen({ navigateToProfileSettings.invoke(false) }, { navigateToProfileSettings.invoke(true) }, { onForgotPasswordClick.invoke(routePassword.email) })
        }
        composable<ProfileSettingsRoutes.UserProfile> { backStackEntry ->
            val routeProfile = backStackEntry.toRoute<ProfileSettingsRoutes.UserProfile>()
            val email = routeProfile.email
            val userId = routeProfile.userId
            // The route supplies the email and userId. The same false/true pattern back to
            // settings applies.
            UserProfileScreen(email, userId, { navigateToProfileSettings.invoke(false) }, { navigateToProfileSettings.invoke(true) })
        }
    }
}
