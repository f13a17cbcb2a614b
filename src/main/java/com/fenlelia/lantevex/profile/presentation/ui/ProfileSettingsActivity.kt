/*
 * Hosts the profile settings screens as a Compose navigation graph inside a bottom-bar activity on
 * the More tab. Moves between screens go through a ProfileSettingsScreenRouter that wraps the
 * graph's NavController. Leaving the graph goes through routers resolved from Koin with the
 * activity as parameter. The activity also closes itself when a result for request 1901 comes back
 * as RESULT_OK.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.profile.presentation.navigation.ProfileSettingsNavigationGraph
import com.fenlelia.lantevex.profile.presentation.navigation.ProfileSettingsRoutes
import com.fenlelia.lantevex.profile.presentation.navigation.ProfileSettingsScreenRouter
import com.fenlelia.lantevex.profile.router.ProfileSettingsRouter
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileSettingsActivity : BottomBarActivity() {

    private lateinit var router: ProfileSettingsRouter
    private lateinit var binding: ActivityComposeBottombarBinding

    /**
     * The lambda reads the lateinit binding only when invoked, so it throws if called before
     * onCreate assigns binding.
     */
    override val viewProvider: BottomBarActivity.ViewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }

    override val tab = Tab.More

    override fun onCreate(savedInstanceState: Bundle?) {

        // Binding is set before super.onCreate so the viewProvider lambda finds it if the base
        // class calls it there.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        // The lazy delegate resolves the PreferencesRouter only on the first forgot-password
        // click, not at creation.
        val preferencesRouter: Lazy<PreferencesRouter> = inject { parametersOf(this) }
        super.onCreate(savedInstanceState)

        // Resolved from the activity's Koin scope after super.onCreate; navigateToHome relies on
        // it being set before any click.
        router = getKoinScope().get<com.fenlelia.lantevex.profile.router.ProfileSettingsRouter>(
            parameters = {
                parametersOf(this)
            },
        )

        binding.composeView.setContent {

            RETheme {
                val navController = rememberNavController()

                // Keyed on navController, so the screen router is rebuilt only when the controller
                // instance changes.
                val screenRouter = remember(navController) { ProfileSettingsScreenRouter(navController) }

                // Each callback is wrapped in remember so recompositions pass the same lambda
                // instances to the graph.
                ProfileSettingsNavigationGraph(
                    navController = navController,
                    startDestination = ProfileSettingsRoutes.ProfileSettings::class,
                    onBackPressed = remember(this) { ::finish },
                    modifier = Modifier.padding(top = topPadding),
                    navigateToProfileSettings = remember(screenRouter) { screenRouter::navigateToProfileSettings },
                    navigateToChangePassword = remember(screenRouter) { screenRouter::navigateToChangePassword },
                    navigateToModifyPersonalData = remember(screenRouter) { screenRouter::navigateToModifyPersonalData },
                    onForgotPasswordClick = remember(preferencesRouter) {
                        { userEmail: String ->
                            preferencesRouter.value.goToRememberPassword(userEmail)
                        }
                    },
                    navigateToHome = remember(this) {
                        { router.goToHome() }
                    },
                )
            }
        }
    }

    /**
     * Only request 1901 with RESULT_OK finishes the activity; every result still reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 1901 && resultCode == RESULT_OK -> {
                finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The returned intent carries no extras.
         */
        fun getIntent(context: Context): Intent = Intent(context, ProfileSettingsActivity::class.java)
    }
}
