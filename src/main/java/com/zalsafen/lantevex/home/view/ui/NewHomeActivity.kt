/*
 * Hosts the search home screen as a bottom-bar tab and forwards most user actions to
 * NewHomePresenter, which receives this activity as its NewHomeView and calls back through the
 * view methods overridden here. onCreate must inflate the binding, obtain and bind the presenter,
 * and then set up the bottom sheet, search bar and location listeners, in that order, before the
 * first load. An AuthenticationWallViewModel drives a Compose auth wall that replaces the home
 * layout while sign-in, account linking or consent steps run. Its state and side-effect streams
 * are collected for the activity's lifecycle. Activity results are routed by request code to auth,
 * favorites and Google sign-in handlers.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsIntroduceCodeModal
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSendEmailModal
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalsafen.lantevex.abtestingbase.feature.NewLoginHomePageFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowSocialLoginFirstFeature
import com.zalsafen.lantevex.base.utils.extensions.ActivityExtensions
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.home.databinding.ActivityNewHomeBinding
import com.zalsafen.lantevex.home.navigation.NavigateToAppSettings
import com.zalsafen.lantevex.home.view.BottomSheetUiModel
import com.zalsafen.lantevex.home.view.NewHomeView
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.home.view.navigator.NewHomePropertyResult
import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent
import com.zalsafen.lantevex.knocker.KnockerWorkaround
import com.zalsafen.lantevex.navigation.account.AuthActivityResultDelegate
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.permission.LocationPermissionListener
import com.zalsafen.lantevex.permission.request.LocationPermissionRequestListener
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Implements NewHomeView so the presenter can push UI changes, and LocationActionListener so
 * permission outcomes come back here.
 */
class NewHomeActivity :
    BottomBarActivity(),
    NewHomeView,
    LocationPermissionListener.LocationActionListener {

    /**
     * Assigned in onCreate before any method that reads it, including bindViews, whose bound
     * method references read presenter as they are created.
     */
    private lateinit var presenter: NewHomePresenter

    /**
     * Remembers the last Favorite action tapped in the bottom sheet; favoritePropertyClick and
     * showConfirmRemoveFavorite do nothing while it is null.
     */
    var propertyActionClicked: PropertyAction.Favorite? = null

    /**
     * Compose state, so assigning a model recomposes any composable that reads it;
     * showConfirmRemoveFavorite is the only writer here.
     */
    var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNewHomeBinding
    /**
     * The lambda reads binding lazily, so the base class gets the view only after onCreate has
     * inflated it.
     */
    override val viewProvider: BottomBarActivity.ViewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.Search
    override val tabSection: TabSection = TabSection.SearchHome
    /**
     * Read once from the launch intent and cached; onNewIntent never calls setIntent, so later
     * intents do not change it.
     */
    private val initializeNewSearch: Boolean by lazy {
        intent.getBooleanExtra("INITIALIZE_NEWSEARCH", false)
    }
    /**
     * Also read only from the launch intent; when true, onCreate shows a success toast once.
     */
    private val deleteAccountSuccess by lazy {
        intent.getBooleanExtra("EXTRA_DELETE_ACCOUNT_SUCCESS", false)
    }
    /**
     * Cached on first access, so onNewIntent passes the referrer of the activity's first
     * resolution to every redirect.
     */
    private val referrerUrl by lazy {
        ActivityCompat.getReferrer(this)?.toString()
    }
    private val newLoginHomePageFeature: NewLoginHomePageFeature by inject()
    /**
     * Public so that composables using this activity can read the flag.
     */
    val showSocialLoginFirstFeature: ShowSocialLoginFirstFeature by inject()

    /**
     * The activity itself is passed as the view model's construction parameter.
     */
    private val authenticationWallViewModel: AuthenticationWallViewModel by viewModel {
        parametersOf(this)
    }

    /**
     * Both sign-in delegates get the same parameter; for Google, handles(requestCode) in
     * onActivityResult decides which results it consumes.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(1802)
    }

    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(1802)
    }

    /**
     * Written by the side-effect handler for missing, too-short or invalid passwords; composables
     * reading it recompose on change.
     */
    val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)

    /**
     * Compose state for password input; no method in this class writes it.
     */
    val password = mutableStateOf("")

    /**
     * Set to true together with errorBannerText by the three banner methods, always setting the
     * text first.
     */
    val showErrorBanner = mutableStateOf(false)

    val errorBannerText = mutableStateOf("")

    /**
     * Only results with request code 5942 are routed to this delegate in onActivityResult.
     */
    private val authActivityResultDelegate = AuthActivityResultDelegate(5942)

    /**
     * Receives every result in onActivityResult's fallback branch whose request code is not 5942.
     */
    private val createAlertAuthResultDelegate = AuthActivityResultDelegate(9234)

    /**
     * The bottom-sheet composable remembers this MutableState object itself, so updates must go
     * through .value; replacing the field with a new state would not reach the composition.
     */
    private var bottomSheetFlow: MutableState<BottomSheetUiModel> =
        mutableStateOf(BottomSheetUiModel.Loading)
    /**
     * Backed by bottomSheetFlow, so a model set through the NewHomeView interface recomposes the
     * bottom sheet.
     */
    override var bottomSheet: BottomSheetUiModel
        get() = bottomSheetFlow.value
        set(value) {
            bottomSheetFlow.value = value
        }

    private lateinit var locationPermissionRequestListener: LocationPermissionRequestListener

    private lateinit var locationPermissionListener: LocationPermissionListener

    /**
     * Stores no value of its own; it reads and writes the search view's suggestText directly.
     */
    override var locationBarText: String
        get() = binding.searchView.suggestText
        set(value) {
            binding.searchView.suggestText = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because viewProvider returns this lateinit binding, and
        // reading it unassigned would throw.
        binding = ActivityNewHomeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // The presenter comes from the Koin scope with this activity and onNavigationResult as
        // parameters, so navigation results come back to onNavigationResult.
        presenter =
            getKoinScope().get { parametersOf(this, ::onNavigationResult) }
        presenter.bindView(this)
        // Must run after presenter is set, because the bottom-sheet composition remembers the
        // current presenter.
        setupBottomSheet()
        bindViews()
        initLocationPermissionRequestListeners()
        // The flag is inverted: a launch with INITIALIZE_NEWSEARCH false passes true, and an
        // intent without the extra also passes true.
        presenter.onFirstLoad(!initializeNewSearch, intent)
        if (deleteAccountSuccess) {
            longToast(R.string.delete_account_feedback_success)
        }
        binding.closeButton.setOnClickListener {
            hideAuthWall()
        }
        // Maps each wall state to a UI change. Consent or linking success reloads the home and
        // hides the wall, consent dismissal or failure hides the wall, and every error state shows
        // the generic toast.
        authenticationWallViewModel.state.handleState(
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle
        ) { state ->
            when (state) {
                is UiState.Success -> when (state.data) {
                    AuthenticationWallState.AuthenticationWallShown -> {
                        // do nothing
                    }

                    is AuthenticationWallState.OtpSent -> {
                        // Replaces the wall content with the code-entry screen built from the OTP
                        // data in this state.
                        showLinkAccountsCodeIntro(state.data as AuthenticationWallState.OtpSent)
                    }

                    // Both outcomes end the wall flow: refreshBottomBar hides the wall, resets the
                    // sheet to loading and reruns presenter.onResume.
                    AuthenticationWallState.LinkAccountsCompleted,
                    AuthenticationWallState.AcceptRegisterConsentsSuccess -> {
                        refreshBottomBar()
                    }

                    // Unlike refreshBottomBar, this reloads the sheet but leaves the auth wall's
                    // visibility unchanged.
                    AuthenticationWallState.SocialLoginSuccess -> {
                        bottomSheetFlow.value = BottomSheetUiModel.Loading
                        presenter.onResume()
                    }

                    AuthenticationWallState.AcceptRegisterConsentsDismissed,
                    AuthenticationWallState.AcceptRegisterConsentsFailed -> {
                        hideAuthWall()
                    }

                    AuthenticationWallState.Loading -> {
                    }
                }

                is UiState.Error -> {
                    // Custom network and sign-in errors and every other error type end in the same
                    // generic toast.
                    when (state) {
                        is UiState.Error.CustomError -> when (state.error) {
                            AuthenticationWallErrorState.NetworkError,
                            is AuthenticationWallErrorState.SignInError -> {
                                showGenericError()
                            }
                        }

                        else -> {
                            showGenericError()
                        }
                    }
                }

                UiState.Initial -> {
                    // Do nothing
                }
            }
        }
        // One-off events: validation problems set linkAccountErrorState, OTP problems set the
        // banner, and sign-in requests start the Facebook or Google flow.
        authenticationWallViewModel.sideEffect.handleSideEffect(
            lifecycleScope = lifecycleScope,
            context = this
        ) { sideEffect ->
            when (sideEffect) {

                // The OTP and too-many-requests banners share errorBannerText and showErrorBanner,
                // so the latest event's text wins.
                AuthenticationWallSideEffect.OtpError -> {
                    showOtpErrorBanner()
                }
                AuthenticationWallSideEffect.IncorrectOrExpiredOtp -> {
                    showIncorrectOtpBanner()
                }
                AuthenticationWallSideEffect.OnGenericError -> {
                    showGenericError()
                }
                AuthenticationWallSideEffect.OnInvalidPassword -> {
                    // The three password events map to Invalid, Blank and TooShort for the
                    // link-accounts email input.
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid
                }
                AuthenticationWallSideEffect.OnLoginFailed -> {
                    showGenericError()
                }
                AuthenticationWallSideEffect.OnMissingPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank
                }
                AuthenticationWallSideEffect.OnPasswordTooShort -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort
                }

                // Email validation events produce no UI change here.
                AuthenticationWallSideEffect.OnBlankEmailIntroduced,
                AuthenticationWallSideEffect.OnWrongEmailFormatError -> {
                    // No impl.
                }

                is AuthenticationWallSideEffect.NeedAcceptRegisterConsents -> showAcceptRegistrationConsents(
                    sideEffect
                )

                is AuthenticationWallSideEffect.NeedLinkAccount -> showLinkAccounts(sideEffect)

                is AuthenticationWallSideEffect.NeedLinkAccountsWithOTP -> showLinkAccountsWithOtp(
                    sideEffect
                )

                // The Facebook result comes back through this callback; Google results come back
                // through onActivityResult instead.
                AuthenticationWallSideEffect.StartFacebookSignIn -> {
                    // Cancellation is ignored, while an error and a success are each reported to
                    // the view model.
                    facebookSignInActivityDelegate.triggerSignIn(this) { result ->
                        when (result) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                                // do nothing
                            }

                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                authenticationWallViewModel.onSignInWithFacebookFailed()
                            }

                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                authenticationWallViewModel.onFacebookInfoReceived(result)
                            }
                        }
                    }
                }

                // Only starts sign-in; the outcome reaches onActivityResult and is handled when
                // googleSignInActivityDelegate.handles accepts the request code.
                AuthenticationWallSideEffect.StartGoogleSignIn -> {
                    googleSignInActivityDelegate.triggerSignIn(this)
                }

                AuthenticationWallSideEffect.TooManyOtpRequestsError -> {
                    showTooManyRequestsBanner()
                }
            }
        }
    }

    /**
     * Reads its text from the account UI components' string resources rather than this module's R.
     */
    private fun showOtpErrorBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    /**
     * Reverses the show methods: wall and close button hidden, home layout shown.
     */
    private fun hideAuthWall() {
        binding.authWall.isVisible = false
        binding.closeButton.isVisible = false
        binding.homeLayout.isVisible = true
    }

    /**
     * Each show method hides the home layout and shows both the wall and the close button before
     * replacing the wall's Compose content.
     */
    private fun showLinkAccounts(sideEffect: AuthenticationWallSideEffect.NeedLinkAccount) {
        binding.homeLayout.isVisible = false
        binding.authWall.isVisible = true
        binding.closeButton.isVisible = true
        // setContent replaces whatever the wall showed before, so only the latest screen stays
        // visible.
        binding.authWall.setContent {
            RETheme {
                showLinkAccountsContent(sideEffect)
            }
        }
    }

    /**
     * Opened from the OtpSent state; the vToken, provider, authToken and email it carries are
     * passed back to the view model unchanged.
     */
    private fun showLinkAccountsCodeIntro(state: AuthenticationWallState.OtpSent) {
        binding.homeLayout.isVisible = false
        binding.authWall.isVisible = true
        binding.closeButton.isVisible = true
        // The view model call sits in the composable body, so it runs each time this content is
        // composed.
        binding.authWall.setContent {
            authenticationWallViewModel.onIntroduceOTPShown(state.provider)
            // Confirm links the accounts with the typed code, resend asks for a new OTP to the
            // same email, and dismissing the banner renders the code-intro content again.
            LantevexLinkAccountsIntroduceCodeModal(
                onErrorBannerDismiss = { showLinkAccountsCodeIntroContent() },
                onConfirm = { otpCode ->
                    authenticationWallViewModel.linkAccounts(
                        vToken = state.vToken,
                        otpCode = otpCode,
                        provider = state.provider,
                        authToken = state.authToken
                    )
                },
                resendOtp = {
                    authenticationWallViewModel.resendOtp(state.email)
                },
                email = state.email
            )
        }
    }

    /**
     * Shows the send-email step; confirming requests an OTP for the email in the side effect's
     * presentation model.
     */
    private fun showLinkAccountsWithOtp(sideEffect: AuthenticationWallSideEffect.NeedLinkAccountsWithOTP) {
        binding.homeLayout.isVisible = false
        binding.authWall.isVisible = true
        binding.closeButton.isVisible = true
        binding.authWall.setContent {
            // Reports the provider from the same presentation model each time this content is
            // composed.
            authenticationWallViewModel.onLinkAccountsShown(sideEffect.linkAccountsWithOTPPresentationModel.provider)
            LantevexLinkAccountsSendEmailModal(
                onErrorBannerDismiss = { showLinkAccountsWithOtpContent() },
                onConfirm = {
                    authenticationWallViewModel.sendOtp(sideEffect.linkAccountsWithOTPPresentationModel.email)
                }
            )
        }
    }

    /**
     * Also part of NewHomeView, so the consent screen can be opened through the view interface as
     * well as from the side effect.
     */
    override fun showAcceptRegistrationConsents(uid: String, regToken: String, providerName: String) {
        binding.homeLayout.isVisible = false
        binding.authWall.isVisible = true
        binding.closeButton.isVisible = true
        // Replaces the close listener set in onCreate; from here on, closing reports to the view
        // model with the provider name instead of hiding the wall directly.
        binding.closeButton.setOnClickListener {
            authenticationWallViewModel.onCloseAcceptConsentsClicked(providerName)
        }
        binding.authWall.setContent {
            RETheme {
                showAcceptRegistrationConsentsContent(providerName, uid, regToken)
            }
        }
    }

    /**
     * Same banner mechanism as the OTP error, with the too-many-requests text.
     */
    private fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    /**
     * Used after linking or consent success: the wall closes and the bottom sheet shows loading
     * until the presenter provides a new model.
     */
    private fun refreshBottomBar() {
        hideAuthWall()
        bottomSheetFlow.value = BottomSheetUiModel.Loading
        presenter.onResume()
    }

    /**
     * Unpacks uid, regToken and socialLoginProvider from the side effect's request model into the
     * public overload.
     */
    private fun showAcceptRegistrationConsents(sideEffect: AuthenticationWallSideEffect.NeedAcceptRegisterConsents) {
        sideEffect.run {
            acceptRegistrationConsentsRequestPresentationModel.run {
                showAcceptRegistrationConsents(uid, regToken, socialLoginProvider)
            }
        }
    }

    /**
     * Forwards the lifecycle event so the presenter runs its start work after the base class.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Resets the sheet to Loading before presenter.onResume, so stale content is not shown while
     * the presenter reloads.
     */
    override fun onResume() {
        super.onResume()
        bottomSheet = BottomSheetUiModel.Loading
        presenter.onResume()
    }

    /**
     * Handles intents delivered to an existing instance without replacing the stored intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes every new intent to KnockerWorkaround before the activity reads any extras.
        KnockerWorkaround.onNewIntent(this, intent)
        // A login request only marks the stored intent; no redirect happens in that branch.
        if (intent.getBooleanExtra("SHOW_LOGIN_FRAGMENT", false)) {
            getIntent().putExtra("SHOW_LOGIN_FRAGMENT", true)
        } else {
            // Writes back the cached launch value, so the stored intent keeps the flag the
            // activity started with.
            getIntent().putExtra("INITIALIZE_NEWSEARCH", initializeNewSearch)
            // Example: if initializeNewSearch is false, every new intent is redirected; if it is
            // true, only an intent matching the app-settings deep link is redirected.
            if (!initializeNewSearch || NavigateToAppSettings.isDeepLinkMatched(intent)) {
                presenter.redirect(intent, referrerUrl)
            }
        }
    }

    /**
     * Passes the query type chosen through the presenter on to the search view.
     */
    override fun updateQueryType(type: NewHomeSearchViewComponent.QueryType) {
        binding.searchView.updateQueryType(type)
    }

    /**
     * Permission chain: startLocationAcquisition asks for permission, a grant lands here, and
     * requestLocation starts the search.
     */
    override fun onLocationPermissionGranted() {
        requestLocation()
    }

    /**
     * A denial only stops the search view's location-searching state.
     */
    override fun onLocationPermissionDenied() {
        binding.searchView.stopSearchLocation()
    }

    /**
     * Ends the location search and shows the description through locationBarText, which writes the
     * search view's suggestText.
     */
    override fun updateLocation(description: String) {
        binding.searchView.stopSearchLocation()
        locationBarText = description
    }

    /**
     * Routes results by request code; only the first matching when branch runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Both codes must match: request 1892 with any other result code falls through to the
            // fallback branch.
            requestCode == 1892 && resultCode == 1800 -> {
                presenter.onNavigateToPta(isFirstLogin = false)
            }

            // Request 1899 is consumed here whatever the result; only result code 20005 shows the
            // sent-message toast.
            requestCode == 1899 -> {
                if (resultCode == 20005) {
                    val message = getString(com.zalsafen.lantevex.home.R.string.send_message_success_title)
                    longToast(message)
                }
            }

            else -> {
                // Every remaining result first goes through an auth delegate: 5942 to
                // authActivityResultDelegate and any other code, including the favorites and
                // Google codes below, to createAlertAuthResultDelegate.
                val activityResult =
                    if (requestCode == 5942) authActivityResultDelegate.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    ) else createAlertAuthResultDelegate.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )

                // NotHandled only logs a warning, and the favorites and Google checks below still
                // run after it.
                when (activityResult) {
                    AuthActivityResultDelegate.ActivityResult.NotHandled -> {
                        Timber.w("Activity result not handled: requestCode=$requestCode, resultCode=$resultCode")
                    }

                    AuthActivityResultDelegate.ActivityResult.LoginSuccess -> {
                        presenter.onLoggedInSuccess()
                    }

                    AuthActivityResultDelegate.ActivityResult.ScreenClosed -> {
                        // do nothing
                    }
                }

                // The new assignation flow's callbacks carry extra values that are ignored; only
                // the list name is used for the single-list toast.
                if (requestCode == 20000) {
                    FavoriteNewAssignationNavigation.parseOnActivityResult(
                        resultCode,
                        data,
                        onSingleAssignationSuccess = { listName, _, _ ->
                            val message =
                                getString(
                                    R.string.favorite_single_assignation_success_feedback,
                                    listName
                                )
                            longToast(message)
                        },
                        onMultipleAssignationsSuccess = { _, _ ->
                            val message =
                                getString(R.string.favorite_multiple_assignations_success_feedback)
                            longToast(message)
                        })
                }

                // The older assignation flow also reports an empty assignation, which shows its
                // own feedback toast.
                if (requestCode == 20001) {
                    FavoriteAssignationNavigation.parseOnActivityResult(
                        resultCode,
                        data,
                        onEmptyAssignationSuccess = {
                            showFavoriteEmptyAssignationFeedback()
                        },
                        onSingleAssignationSuccess = { listName ->
                            val message =
                                getString(
                                    R.string.favorite_single_assignation_success_feedback,
                                    listName
                                )
                            longToast(message)
                        },
                        onMultipleAssignationsSuccess = {
                            val message =
                                getString(R.string.favorite_multiple_assignations_success_feedback)
                            longToast(message)
                        }
                    )
                }

                // Checked last and independently of the codes above, so the delegate decides which
                // request codes are sign-in results.
                if (googleSignInActivityDelegate.handles(requestCode)) run {
                    googleSignInActivityDelegate.onActivityResult(
                        requestCode = requestCode,
                        resultCode = resultCode,
                        data = data
                    )
                        .let { result ->
                            when (result) {
                                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                                    authenticationWallViewModel.onSignInCanceled()
                                }

                                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                                    Timber.i("Signed in")
                                    authenticationWallViewModel.onGoogleInfoReceived(result)
                                }

                                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {
                                    // do nothing
                                }

                                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                                    authenticationWallViewModel.onSignInWithGoogleFailed()
                                }

                                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                                    authenticationWallViewModel.onUnknownErrorWhenSignInWithGoogle(
                                        result
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Shared by the 20001 result path, the EmptyAssignation navigation result and the presenter.
     */
    override fun showFavoriteEmptyAssignationFeedback() {
        longToast(getString(R.string.favorite_empty_assignation_success_feedback))
    }

    /**
     * Reuses the remembered bottom-sheet action and does nothing when none was tapped or it has no
     * favorite icon.
     */
    override fun favoritePropertyClick() {
        propertyActionClicked?.run {
            favoriteIcon?.let {
                presenter.onAddPropertyFavoritePressed(favoriteIconPresentationModel = it)
            }
        }
    }

    /**
     * Forwards the status change to the presenter without touching propertyActionClicked.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        presenter.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    override fun applyAnimation() {
    }

    /**
     * Looked up from the backdrop view on every access instead of being cached;
     * BottomSheetBehavior.from throws if the backdrop has no BottomSheetBehavior in its layout
     * params.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(binding.backdrop)

    /**
     * Peek height 0 keeps the collapsed sheet hidden until showBottomSheet sets a real height.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.peekHeight = 0
        binding.bottomSheetComposeView.setContent {
            // Delegating to the remembered MutableState makes the sheet recompose on every write
            // to bottomSheetFlow.value.
            val model by remember { bottomSheetFlow }
            // Captures the presenter once at first composition, which is why setupBottomSheet must
            // run after the presenter is assigned.
            val currentPresenter by remember { mutableStateOf(presenter) }
            RETheme {
                setupBottomSheetContent(model, currentPresenter)
            }
        }
    }

    /**
     * Called from the bottom sheet; a Favorite action is stored first so later confirm or retry
     * callbacks can reach its icon.
     */
    fun onBottomSheetPropertyActionClick(action: PropertyAction) {
        when (action) {
            is PropertyAction.Favorite -> {
                propertyActionClicked = action
                when (action.action) {
                    PropertyAction.Favorite.Action.Add -> {
                        presenter.onAddPropertyFavoritePressed(
                            favoriteIconPresentationModel = action.favoriteIcon
                        )
                    }
                    PropertyAction.Favorite.Action.Remove -> {
                        presenter.onRemovePropertyFavoritePressed(
                            favoriteIconPresentationModel = action.favoriteIcon
                        )
                    }
                }
            }
            is PropertyAction.Share -> presenter.onSharePressed(iconShare = action.iconShare)
        }
    }

    /**
     * The expanded case fills the space between search view and bottom bar; otherwise the peek
     * height becomes a fixed 200 dp converted to pixels.
     */
    override fun showBottomSheet(expanded: Boolean) {
        if (expanded) {
            // Runs on the root view's queue after 333 ms, so it reads the views' positions and
            // heights at that moment rather than at call time.
            binding.root.postDelayed(
                {
                    val topLayout = binding.searchView.y.toInt()
                    val bottomLayout = binding.bottomBar.bottomBar.y.toInt()
                    // Example: search view at y=100 with height 56 and bottom bar at y=1800 gives
                    // a peek height of 1800 - 100 - 56 = 1644 px, animated, then the sheet
                    // collapses to that height.
                    val height = bottomLayout - topLayout - binding.searchView.height
                    bottomSheetBehavior.setPeekHeight(height, true)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                },
                333L
            )
        } else {
            bottomSheetBehavior.peekHeight = ActivityExtensions.dpToPx(this, 200)
        }
    }

    /**
     * Shared by every auth-wall error path and by the presenter through NewHomeView.
     */
    override fun showGenericError() {
        longToast(R.string.error_generic_title)
    }

    override fun showInternetError() {
    }

    /**
     * Shows the error toast, then lets the presenter restore the button state from the given
     * model; removal errors follow the same order.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(R.string.favorite_property_error_change_status)
        presenter.onErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(R.string.favorite_property_error_change_status)
        presenter.onErrorRemovingFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Connects search bar callbacks to presenter methods; the current-location button starts the
     * permission chain instead.
     */
    private fun bindViews() {
        binding.searchView.bind(
            onSearchBarClick = presenter::onSearchBarPressed,
            onQueryTypeClick = presenter::onChangeQueryTypePressed,
            onCurrentLocationClick = ::startLocationAcquisition
        )
    }

    /**
     * The request listener shows its UI on the root view, and this activity receives the
     * permission outcome as the action listener.
     */
    private fun initLocationPermissionRequestListeners() {
        locationPermissionRequestListener = LocationPermissionRequestListener(this, binding.root)
        locationPermissionListener = LocationPermissionListener(this)
        locationPermissionListener.locationActionListener = this
    }

    /**
     * Public entry point of the location flow; the listeners must already be created by onCreate.
     */
    fun startLocationAcquisition() {
        locationPermissionRequestListener.requestLocationPermission(locationPermissionListener)
    }

    /**
     * Puts the search view into its location-searching state before asking the presenter for the
     * location; updateLocation or a denial ends that state.
     */
    private fun requestLocation() {
        binding.searchView.startSearchLocation()
        presenter.onLocationRequested()
    }

    /**
     * Builds the confirmation model only if a Favorite action was remembered; favoriteId is used
     * both to mark the icon as selected and as the assignation argument.
     */
    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        propertyActionClicked?.run {
            confirmRemoveFavoriteModal = ConfirmRemoveFavoritePresentationModel(
                favoriteToRemove = FavoriteIconPresentationModel.toSelected(
                    favoriteIcon = favoriteIconPresentationModel,
                    favoriteId = favoriteId
                ),
                args = FavoriteAssignationArguments(favoriteId)
            )
        }
    }

    /**
     * Passed to the presenter in onCreate; shows the same toasts as the favorites activity-result
     * paths for empty, single-list and multiple-list assignations.
     */
    fun onNavigationResult(result: NewHomePropertyResult) {
        when (result) {
            NewHomePropertyResult.EmptyAssignation -> {
                showFavoriteEmptyAssignationFeedback()
            }
            is NewHomePropertyResult.SingleAssignation -> {
                val message =
                    getString(
                        R.string.favorite_single_assignation_success_feedback,
                        result.listName
                    )
                longToast(message)
            }
            NewHomePropertyResult.MultipleAssignation -> {
                val message =
                    getString(R.string.favorite_multiple_assignations_success_feedback)
                longToast(message)
            }
        }
    }

    companion object {

        /**
         * Starts the home in a new task and clears the existing one; the flag becomes
         * INITIALIZE_NEWSEARCH, which onCreate reads.
         */
        fun getIntent(context: Context, initializeSearch: Boolean): Intent {
            val intent = Intent(context, NewHomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("INITIALIZE_NEWSEARCH", initializeSearch)
            return intent
        }

        /**
         * Sets no task flags, copies the data URI as given and copies the extras only when they
         * are non-null.
         */
        fun getIntent(context: Context, data: Uri?, extras: Bundle?): Intent {
            val intent = Intent(context, NewHomeActivity::class.java)
            intent.data = data
            extras?.let {
                intent.putExtras(it)
            }
            return intent
        }
    }
}
