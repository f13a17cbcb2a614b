/*
 * Shows the user's discarded properties in a bottom-bar screen and switches between loading, list,
 * empty, login-wall and error views according to the view model's UI state. onCreate wires up
 * three flows. Account-delegate results forward the link-accounts and consents steps, or reload
 * after a successful login. View-model side effects navigate home. The state flow is rendered in
 * Compose. Three Compose hosts (list, no-data, error) share the layout, and each state branch sets
 * their visibility by hand. Sign-in outcomes also arrive through AccountActionCallbacks, which
 * either reloads through onViewShown or shows the generic error.
 */
package com.zalsafen.lantevex.discard.get.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity.ViewProvider.ByViewBinding
import com.fenlelia.lantevex.ui.components.ErrorView
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.view.ui.extensions.setupComposeToolbar
import com.zalsafen.lantevex.discard.get.view.components.DiscardedPropertiesList
import com.zalsafen.lantevex.discard.get.view.components.NoDiscardedResultsScreen
import com.zalsafen.lantevex.discard.get.viewmodel.DiscardedSideEffect
import com.zalsafen.lantevex.discard.get.viewmodel.GetDiscardedPropertiesViewModel
import com.zalsafen.lantevex.discard.ui.R
import com.zalsafen.lantevex.discard.ui.databinding.ActivityUserDiscardedPropertiesBinding
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.discard.DiscardedPropertiesNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GetDiscardedPropertiesActivity : BottomBarActivity(), AccountActionCallbacks {

    private lateinit var binding: ActivityUserDiscardedPropertiesBinding

    /**
     * ByViewBinding takes a lambda, so binding is read only when the base class asks for the view,
     * not while this field is initialised and binding is still unset.
     */
    override val viewProvider = ByViewBinding { binding }
    override val tab: Tab = Tab.More
    override val tabSection: TabSection = TabSection.MoreSection

    private val viewModel: GetDiscardedPropertiesViewModel by viewModel()
    /**
     * Koin's inject is lazy, so the navigator is built with this activity as its parameter on
     * first use, inside the side-effect collector.
     */
    private val navigator: DiscardedPropertiesNavigator by inject { parametersOf(this) }

    /**
     * Built with this activity and a fixed integer as parameters. onActivityResult feeds it the
     * results of the sign-in screens it launches.
     */
    private val accountDelegate: AccountDelegate by inject { parametersOf(this, 1802) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate; reading binding through viewProvider before this
        // assignment would throw UninitializedPropertyAccessException.
        binding = ActivityUserDiscardedPropertiesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // init() returns the flow of account results collected just below; the login-wall buttons
        // produce its values.
        val accountDelegateResult = accountDelegate.init()
        lifecycleScope.launch {
            // CREATED keeps the collector active while the activity is stopped. A result produced
            // while another screen is on top is still handled.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                accountDelegateResult.collect { result ->
                    when (result) {
                        is AccountDelegateResult.AccountDelegateLinkAccounts.NeedLinkAccounts -> {
                            // Copies email, token and provider from the presentation model into
                            // navigation arguments for the link-accounts step.
                            accountDelegate.goToLinkAccounts(
                                LinkAccountsArguments(
                                    result.linkAccountsPresentationModel.email,
                                    result.linkAccountsPresentationModel.authToken,
                                    result.linkAccountsPresentationModel.provider
                                )
                            )
                        }
                        is AccountDelegateResult.AccountDelegateConsents.NeedAcceptRegisterConsents -> {
                            // Same forwarding for the consents step, carrying uid, regToken,
                            // provider and the new-user flag.
                            accountDelegate.goToAcceptConsents(
                                AcceptConsentsArguments(
                                    result.acceptRegistrationConsentsRequestPresentationModel.uid,
                                    result.acceptRegistrationConsentsRequestPresentationModel.regToken,
                                    result.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                                    result.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                                )
                            )
                        }

                        is AccountDelegateResult.AccountDelegateEmail.LoginSuccess,
                        is AccountDelegateResult.AccountDelegateSocial.SocialLoginSuccess,
                        is AccountDelegateResult.AccountDelegateConsents.AcceptRegisterConsentsSuccess,
                        is AccountDelegateResult.AccountDelegateLinkAccounts.LinkAccountsCompleted -> {
                            // Each of the four success variants reloads the list through
                            // onAuthSuccess, so a freshly signed-in user sees their items without
                            // reopening the screen.
                            onAuthSuccess()
                        }
                        else -> {
                            // Other results need no handling here
                        }
                    }
                }
            }
        }

        // This host always shows a spinner; nothing in this class changes its visibility.
        binding.discardedProgressBar.setContent {
            LantevexLoading()
        }

        setupComposeToolbar(
            binding.discardedToolBar,
            getString(R.string.discarded_properties_activity_title)
        ) {
            // Going through the dispatcher runs any registered back callbacks, the same path
            // onSupportNavigateUp uses.
            onBackPressedDispatcher.onBackPressed()
        }

        // Triggers the first load. The result reaches the UI through viewModel.state, which the
        // Compose host below collects.
        viewModel.onViewShown()
        lifecycleScope.launch {
            // Side effects are consumed only while the activity is at least STARTED, so navigation
            // never starts from a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffect.collect {
                    when (it) {
                        is DiscardedSideEffect.NavigateHome -> navigator.navigateToHome()
                    }
                }
            }
        }

        binding.discardedPropertiesView.setContent {
            RETheme {
                // Each new state recomposes this block, and the when picks which host to fill and
                // show.
                when (val uiState = viewModel.state.collectAsStateWithLifecycle().value) {
                    is BaseViewModel.UiState.Initial -> {
                        LantevexLoading()
                    }

                    is BaseViewModel.UiState.Success -> {
                        val data = uiState.data
                        // The spinner is emitted alongside the branch chosen below, not instead of
                        // it.
                        if (data.isLoading) {
                            LantevexLoading()
                        }
                        when {
                            // Login is checked before emptiness, so a logged-out user whose items
                            // list is empty gets the login wall, not the empty screen.
                            !data.isLogged -> {
                                RenderLoginWall(binding)
                            }

                            // For example, a logged-in user with 0 items falls here and sees the
                            // no-data host with its call-to-action button.
                            data.items.isEmpty() -> {
                                renderEmptyData()
                            }

                            else -> {
                                binding.discardedPropertiesView.isVisible = true
                                DiscardedPropertiesList(
                                    data.items,
                                    remember(this) {
                                        // remember keyed on the activity keeps the same callback
                                        // instance across recompositions, so the list receives
                                        // identical lambdas each time.
                                        this::onDiscardedOnRecovery
                                    },
                                    remember(this) {
                                        { propertyKey ->
                                            MapDetailActivity.open(
                                                this,
                                                propertyKey,
                                                showDiscardedIcon = false
                                            )
                                        }
                                    }
                                )
                                // Hiding the other two hosts leaves the list as the only visible
                                // content.
                                binding.discardedPropertiesLayoutNodata.isVisible = false
                                binding.discardedError.isVisible = false
                            }
                        }
                    }

                    is BaseViewModel.UiState.Error.NetworkError -> {
                        // The error host gets fresh content every time this branch composes, then
                        // showViewAsError hides the list and no-data hosts.
                        binding.discardedError.setContent {
                            RETheme {
                                ErrorView(
                                    icon = R.drawable.native_icon_api_indicator,
                                    descriptionText = stringResource(R.string.discarded_view_error_connect),
                                )
                            }
                        }
                        showViewAsError()
                    }

                    is BaseViewModel.UiState.Error.UnauthorizedError -> {
                        // An unauthorized error shows the same wall as a logged-out state, so the
                        // user can sign in and trigger a reload through onAuthSuccess.
                        RenderLoginWall(binding)
                    }

                    is BaseViewModel.UiState.Error.CustomError,
                    is BaseViewModel.UiState.Error.GenericError -> {
                        binding.discardedError.setContent {
                            RETheme {
                                ErrorView(descriptionText = stringResource(id = R.string.discarded_view_error_generic))
                            }
                        }
                        showViewAsError()
                    }
                }
            }
        }
    }

    /**
     * Draws the authentication wall into the calling composition, which is the list host, and
     * hides the other two hosts. Button presses go to accountDelegate, and their outcomes come
     * back through the flow collected in onCreate.
     */
    @Composable
    private fun RenderLoginWall(binding: ActivityUserDiscardedPropertiesBinding) {
        RETheme {
            binding.discardedPropertiesView.isVisible = true
            AuthenticationWallScreen(
                imageId = R.drawable.ic_benefits_discard,
                titleId = R.string.login_benefits_discard_title,
                firstBulletId = R.string.login_benefits_discard_hidden_in_results,
                secondBulletId = R.string.login_benefits_discard_can_recover,
                onLoginWithEmailPressed = remember(this) {
                    {
                        // The email button is wired to onContinueWithoutEmailPressed, not a
                        // dedicated email-login call.
                        accountDelegate.onContinueWithoutEmailPressed()
                    }
                },
                onSignInWithFacebookPressed = remember(this) {
                    {
                        // The social sign-in handlers receive the activity, which they need to
                        // launch their sign-in flows.
                        accountDelegate.onSignInWithFacebookPressed(this)
                    }
                },
                onSignInWithGooglePressed = remember(this) {
                    {
                        accountDelegate.onSignInWithGooglePressed(this)
                    }
                }
            )
        }
        binding.discardedPropertiesLayoutNodata.isVisible = false
        binding.discardedError.isVisible = false
    }

    /**
     * Returning true marks up-navigation as handled after the back dispatcher has run.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Only forwards the key. The updated list comes back through viewModel.state, not from this
     * call.
     */
    private fun onDiscardedOnRecovery(propertyKey: PropertyKeyPresentationModel) {
        viewModel.recoverProperty(propertyKey)
    }

    /**
     * Fills and shows the no-data host and hides the list and error hosts. It is called from
     * within the list host's composition, so it runs again on each recomposition that reaches the
     * empty branch.
     */
    fun renderEmptyData() {
        binding.discardedPropertiesLayoutNodata.isVisible = true
        binding.discardedPropertiesLayoutNodata.setContent {
            RETheme {
                // The call-to-action goes to the view model, which can answer with the
                // NavigateHome side effect handled in onCreate.
                NoDiscardedResultsScreen(remember(this) { { viewModel.onEmptyViewCtaButtonPressed() } })
            }
        }
        binding.discardedPropertiesView.isVisible = false
        binding.discardedError.isVisible = false
    }

    /**
     * Same content as the GenericError branch; used when sign-in fails outside the state flow.
     */
    fun showGenericError() {
        binding.discardedError.setContent {
            RETheme {
                ErrorView(descriptionText = stringResource(id = R.string.discarded_view_error_generic))
            }
        }
        showViewAsError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate sees the result before the superclass, so sign-in results reach the account
        // flow.
        accountDelegate.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaves the error host as the only visible one of the three.
     */
    private fun showViewAsError() {
        binding.discardedError.isVisible = true
        binding.discardedPropertiesLayoutNodata.isVisible = false
        binding.discardedPropertiesView.isVisible = false
    }

    override fun onAuthSuccess() {
        // Reloads from scratch, so the state moves from the login wall to the list or the empty
        // screen.
        viewModel.onViewShown()
    }

    override fun onAuthError(authGenericError: Int?, bannerFeedbackUnderstoodButton: Int?) {
        // Both arguments are ignored; every auth failure shows the same generic error.
        showGenericError()
    }

    override fun configureEdgeToEdge(view: View) {
        // When the flag is off, the method does nothing and the window keeps its default
        // system-bar fitting.
        if (android16Feature.isEnabled()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom are padded. For example, a 24px status bar and a 48px
                // navigation bar give padding (0, 24, 0, 48).
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
                // Returning CONSUMED stops the insets from reaching child views, so they do not
                // pad a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {
        /**
         * Plain explicit intent with no extras; the screen loads everything itself in onCreate.
         */
        fun getIntent(context: Context): Intent =
            Intent(context, GetDiscardedPropertiesActivity::class.java)
    }
}
