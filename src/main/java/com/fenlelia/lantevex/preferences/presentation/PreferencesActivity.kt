/*
 * Hosts the More tab's preferences screen as a Compose tree inside a view-binding layout, and the
 * handleState callback sets that content for each UiState it receives. Screen data flows down from
 * PreferencesViewModel. One-shot side effects only flip Compose-backed fields on the activity, and
 * those fields drive the dialogs, the bottom sheet and the banners. User actions go back to the
 * view model, or to the injected AuthRouter and Google sign-in delegate for login and sign-out.
 * onStart and onActivityResult ask the view model to reload so the screen refreshes whenever the
 * user comes back.
 */
package com.fenlelia.lantevex.preferences.presentation

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.preferences.ui.components.ConsentsUpdatedDialog
import com.fenlelia.lantevex.preferences.ui.components.LogoutDialog
import com.fenlelia.lantevex.preferences.ui.components.RecommenderBottomSheet
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.realestate.ui.components.REAutoDismiss
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PreferencesActivity : BottomBarActivity() {
    /**
     * Assigned at the start of onCreate. Any read before then, including one through viewProvider,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityComposeBottombarBinding
    /**
     * The activity itself is passed to Koin as the construction parameter for the view model.
     */
    private val viewModel: PreferencesViewModel by viewModel { parametersOf(this) }
    /**
     * The lambda reads binding only when it is invoked, so creating this provider during
     * construction is fine even though binding is still unset then.
     */
    override val viewProvider: BottomBarActivity.ViewProvider.ByViewBinding =
        BottomBarActivity.ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.More
    private val authRouter: AuthRouter by inject { parametersOf(this) }
    /**
     * The delegate is created with the fixed parameter 1802. The activity is handed to it only
     * later, in triggerSignOut, when the user confirms logout.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(
            1802
        )
    }
    /**
     * These fields are backed by mutableStateOf, so the composition that reads them recomposes
     * when a side effect changes them, with no new UiState needed.
     */
    private var isConsentsUpdatedDialogVisible by mutableStateOf(false)
    private var isRecommenderBottomSheetVisible by mutableStateOf(false)
    /**
     * Null hides the logout dialog. Any non-null value shows it, and the LogoutState.Error variant
     * additionally switches the dialog into its error mode.
     */
    private var logoutDialogState: LogoutState? by mutableStateOf(null)
    /**
     * These are kept as MutableState objects, not delegates, because REAutoDismiss and
     * LantevexBanner take the state itself and can read and reset it.
     */
    private val showValidateEmailSentSuccessBanner = mutableStateOf(false)
    private val showValidateEmailSentErrorBanner = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so viewProvider already has a value if the
        // base class reads it there. Swapping these two lines would leave binding uninitialized at
        // that point.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Each state delivered here replaces the whole content of composeView, so the Compose tree
        // always reflects only the latest UiState.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            binding.composeView.setContent {
                RETheme {
                    when (uiState) {
                        is UiState.Error -> {
                            // Only NetworkError gets the connection-failure text. Every other
                            // Error subtype falls through to the generic error title.
                            when (uiState) {
                                UiState.Error.NetworkError -> toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
                                else -> toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
                            }
                        }

                        // Initial has no data to render, so only a loading indicator is composed.
                        UiState.Initial -> LantevexLoading()

                        is UiState.Success -> {
                            // Compositing colorOnSurfaceDim5 at 10% alpha over colorSurface gives
                            // an opaque tint that is, per channel, 0.1 of the dim color plus 0.9
                            // of the surface color.
                            Box(
                                modifier = Modifier.background(
                                    color =
                                        RETheme.colors.colorOnSurfaceDim5
                                            .copy(alpha = 0.10f)
                                            .compositeOver(RETheme.colors.colorSurface)
                                )
                            ) {
                                PreferencesScreen(
                                    uiState = uiState.data,
                                    topPadding = topPadding,
                                    onOptionClick = viewModel::onOptionClick,
                                    onUserActionClick = { isLoggedIn ->
                                        if (isLoggedIn) {
                                            // The flag from the screen picks the route: signed-in
                                            // users open the profile through the view model, and
                                            // guests are sent to login through the router.
                                            viewModel.onSeeProfileClick()
                                        } else {
                                            authRouter.showLogin()
                                        }
                                    },
                                    onSendValidationEmailClick = { viewModel.onSendValidationEmailClick() },
                                )
                                // This Box comes after PreferencesScreen in the outer Box, so the
                                // banners are drawn on top of the screen rather than beside it.
                                Box(modifier = Modifier) {
                                    // REAutoDismiss and the banner share the same MutableState, so
                                    // either one can reset it to false and hide the banner.
                                    REAutoDismiss(showValidateEmailSentSuccessBanner) {
                                        LantevexBanner(
                                            visible = showValidateEmailSentSuccessBanner,
                                            bannerType = BannerType.topSuccess,
                                            iconRes = R.drawable.ic_banner_success,
                                            content = { Text(text = "Email sent!") },
                                        )
                                    }

                                    // The retry link calls the same send method as the screen. A
                                    // new success or error side effect then shows the matching
                                    // banner again.
                                    REAutoDismiss(showValidateEmailSentErrorBanner) {
                                        LantevexBanner(
                                            visible = showValidateEmailSentErrorBanner,
                                            bannerType = BannerType.topError,
                                            iconRes = R.drawable.ic_error_banner,
                                            content = { Text(text = "Something went wrong") },
                                            trailingContent = {
                                                Text(
                                                    text = stringResource(
                                                        com.fenlelia.lantevex.preferences.ui.components.R.string.validate_email_banner_cta
                                                    ),
                                                    style = RETheme.typography.link2,
                                                    color = RETheme.colors.colorOnErrorContainer,
                                                    modifier = Modifier.clickable(
                                                        onClick = { viewModel.onSendValidationEmailClick() }
                                                    )
                                                )
                                            }
                                        )
                                    }
                                }
                            }

                            // The sheet, consent dialog and logout dialog exist only in the
                            // Success branch. A flag set while another state is showing stays true
                            // and takes effect once Success is composed.
                            RecommenderBottomSheet(
                                isVisible = isRecommenderBottomSheetVisible,
                                onDismissRequest = { isRecommenderBottomSheetVisible = false },
                                onRateAppClick = viewModel::onRateApp,
                                onRecommendAppClick = viewModel::onRecommendApp
                            )

                            ConsentsUpdatedDialog(
                                show = isConsentsUpdatedDialogVisible,
                                onDismiss = { isConsentsUpdatedDialogVisible = false }
                            )

                            // Both dialog flags come from the one nullable state, so visibility
                            // and error mode can never disagree.
                            val isLogoutDialogVisible = logoutDialogState != null
                            val isLogoutError = logoutDialogState is LogoutState.Error
                            // Clearing logoutDialogState first closes the dialog before the Google
                            // sign-out and the view-model logout run.
                            LogoutDialog(
                                isVisible = isLogoutDialogVisible,
                                isError = isLogoutError,
                                onDismiss = { logoutDialogState = null },
                                onLogout = {
                                    logoutDialogState = null
                                    googleSignInActivityDelegate.triggerSignOut(this@PreferencesActivity)
                                    viewModel.onLogoutConfirmed()
                                }
                            )
                        }
                    }
                }
            }
        }
        // Each event only writes a state field, and the composition picks up the change. No UI is
        // built here.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { event ->
            when (event) {
                PreferencesSideEffect.OnConsentsUpdated -> isConsentsUpdatedDialogVisible = true
                is PreferencesSideEffect.ShowLogoutDialog -> logoutDialogState = event.state
                PreferencesSideEffect.ShowRecommenderOptions -> isRecommenderBottomSheetVisible = true
                PreferencesSideEffect.OnValidationEmailError -> showValidateEmailSentErrorBanner.value = true
                PreferencesSideEffect.OnValidationEmailSent -> showValidateEmailSentSuccessBanner.value = true
            }
        }
    }

    /**
     * The reload runs on every start, including when the user returns from profile, login or other
     * screens.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    /**
     * onActivityResult is deprecated, and the suppression keeps that warning off this override.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a resultCode equal to 1800 triggers a reload. With requestCode 1892,
        // onPtaLoginSuccess is also called, after onStart. Any other result code changes nothing.
        if (resultCode == 1800) {
            viewModel.onStart()
            if (requestCode == 1892) {
                viewModel.onPtaLoginSuccess()
            }
        }
    }
}
