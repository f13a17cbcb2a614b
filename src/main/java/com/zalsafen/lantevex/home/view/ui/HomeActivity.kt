/*
 * Hosts the search home screen. It inflates a view-binding layout, renders Compose content from
 * HomeViewModel state, and turns side effects from HomeViewModel and AuthenticationWallViewModel
 * into toasts, banners, modal flags and sign-in flows. Compose reads screen state that lives here
 * as MutableState fields, such as bottomSheetFlow, queryType, locationBarText and the error-banner
 * pair, so the side-effect handlers update the UI by writing to those fields. Results from other
 * activities arrive in onActivityResult and go by request code to the auth, favourites and Google
 * sign-in delegates. onCreate registers four collectors, and the location listeners become usable
 * only after the first state callback.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
import com.fenlelia.lantevex.account.ui.components.R as AccountR
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.abtestingbase.feature.BlackRibbonFeature
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.home.R
import com.zalsafen.lantevex.home.databinding.ActivityNewHomeComposeBinding
import com.zalsafen.lantevex.home.navigation.NavigateToAppSettings
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.home.view.navigator.HomePropertyResult
import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModel
import com.zalsafen.lantevex.home.view.viewmodel.HomeSideEffect
import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel
import com.zalsafen.lantevex.knocker.KnockerWorkaround
import com.zalsafen.lantevex.navigation.account.AuthActivityResultDelegate
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.permission.LocationPermissionListener
import com.zalsafen.lantevex.permission.request.LocationPermissionRequestListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Peek padding shared with HomeScreenContent, which subtracts it from the screen height to place
 * the collapsed sheet.
 */
val BOTTOM_SHEET_PADDING = 24.dp

/**
 * Implements LocationActionListener so the permission listener built in
 * initLocationPermissionRequestListeners can report back here. It also implements
 * FavoriteIconComposeView so that HomeViewModel, once bound in onCreate, can drive favourite
 * feedback through the overrides below.
 */
class HomeActivity : BottomBarActivity(), LocationPermissionListener.LocationActionListener,
    FavoriteIconComposeView {

    companion object {
        /**
         * Starts home as the root of a fresh task and clears whatever task was there;
         * initializeNewSearch reads the boolean back once.
         */
        fun getIntent(context: Context, initializeSearch: Boolean): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("INITIALIZE_NEWSEARCH", initializeSearch)
            }
        }

        /**
         * Forwards a deep-link URI and any extras unchanged and sets no flags; a null extras
         * bundle adds nothing.
         */
        fun getIntent(
            context: Context,
            data: Uri?,
            extras: Bundle?
        ): Intent =
                Intent(context, HomeActivity::class.java).apply {
                    this.data = data
                    extras?.let { putExtras(it) }
                }
    }

    /**
     * Koin creates this lazily on first access and passes the activity and onNavigationResult as
     * parameters, so the view model can call back into this activity.
     */
    internal val viewModel: HomeViewModel by viewModel { parametersOf(this, this::onNavigationResult) }
    /**
     * Non-null while the confirm-remove modal should show; only showConfirmRemoveFavorite sets it,
     * and null means no modal.
     */
    internal var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)
    /**
     * Both lateinit listeners are assigned in initLocationPermissionRequestListeners, which runs
     * from the first state callback; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionRequestListener: LocationPermissionRequestListener
    private lateinit var locationPermissionListener: LocationPermissionListener
    /**
     * Assigned at the very start of onCreate; viewProvider reads it through a lambda, so the value
     * is only needed when the base class asks for it.
     */
    private lateinit var binding: ActivityNewHomeComposeBinding
    override val viewProvider: BottomBarActivity.ViewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.Search
    override val tabSection: TabSection = TabSection.SearchHome
    /**
     * The last favourite action tapped in the bottom sheet; favoritePropertyClick and
     * showConfirmRemoveFavorite do nothing while it is null.
     */
    var propertyActionClicked: PropertyAction.Favorite? = null
    /**
     * Read once from the launching intent on first access and cached. onNewIntent writes this
     * cached value back rather than reading the new intent.
     */
    private val initializeNewSearch: Boolean by lazy {
        intent.getBooleanExtra("INITIALIZE_NEWSEARCH", false)
    }
    private val deleteAccountSuccess: Boolean by lazy {
        intent.getBooleanExtra("EXTRA_DELETE_ACCOUNT_SUCCESS", false)
    }
    /**
     * Resolved once on first use, so every redirect in onNewIntent reuses that first referrer.
     */
    private val referrer by lazy { ActivityCompat.getReferrer(this)?.toString() }
    internal val authenticationWallViewModel: AuthenticationWallViewModel
            by viewModel { parametersOf(this@HomeActivity) }
    /**
     * Only showDraftPercentage writes it, in answer to ShowDraftPercentage; it stays null until
     * that side effect arrives.
     */
    internal var draftPercentage: FinishDraftUiModel? by mutableStateOf(null)
        private set

    /**
     * Both sign-in delegates are injected lazily with the same integer parameter. Later,
     * onActivityResult asks the Google delegate whether it handles a given request code.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject { parametersOf(1802) }
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject { parametersOf(1802) }

    /**
     * Compose-readable flags: linkAccountErrorState holds the latest password validation error,
     * while showCredentialLoginErrorModal and invalidCredentialsEmail drive
     * AutologinCredentialsErrorModal.
     */
    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)
    private val showErrorBanner = mutableStateOf(false)
    private val showCredentialLoginErrorModal = mutableStateOf(false)
    private val invalidCredentialsEmail = mutableStateOf("")

    /**
     * Every show*Banner method sets this text before it raises showErrorBanner, so the banner
     * opens with the message of the error that raised it.
     */
    private val errorBannerText = mutableStateOf("")

    /**
     * Each auth delegate gets its own request code; onActivityResult sends code 5942 to the first
     * and every other unmatched code to the second.
     */
    private val authActivityResultDelegate = AuthActivityResultDelegate(5942)
    private val createAlertAuthResultDelegate = AuthActivityResultDelegate(9234)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate so viewProvider already has a value if the
        // base class reads it during its own setup.
        binding = ActivityNewHomeComposeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Registers this activity as the favourite-icon view, so HomeViewModel can call the
        // FavoriteIconComposeView overrides below.
        viewModel.bindFavoriteIconView(this)
        // All the steps in this callback run on every state it receives. They reset the Compose
        // content, rebuild the location listeners, call onFirstLoad and, when the intent asks for
        // it, show the delete-account toast.
        handleState(viewModel.state, lifecycleScope, lifecycle, { state ->
            binding.composeView.setContent {
                HomeContent(this, state)
            }
            initLocationPermissionRequestListeners()
            // The view model gets the inverse of INITIALIZE_NEWSEARCH: false when the intent asked
            // for a new search, and true otherwise, including when the extra is missing.
            viewModel.onFirstLoad(!initializeNewSearch, intent)
            if (deleteAccountSuccess) {
                longToast(BaseUiR.string.delete_account_feedback_success)
            }
        })
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this, {
            when (it) {
                is HomeSideEffect.UpdateLocation -> updateLocation(it.description)
                is HomeSideEffect.UpdateSearchBox -> {
                    // The query type is set before the location text, so one side effect updates
                    // both parts of the search box.
                    updateQueryType(it.queryType)
                    updateLocation(it.suggestText)
                }
                HomeSideEffect.ShowGenericError -> showGenericError()
                is HomeSideEffect.ShowDraftPercentage -> showDraftPercentage(it.uiModel)
                is HomeSideEffect.RefreshFavoriteState -> {
                    // A refresh that leaves the icon unselected shows the empty-assignation toast
                    // before the sheet is updated.
                    if (!it.favoriteIconButtonUiModel.isSelected) {
                        showFavoriteEmptyAssignationFeedback()
                    }
                    // Only a loaded sheet is rewritten. Latest search and suggestions each take
                    // the new favourite state if they are loaded, and any other sheet state, such
                    // as Loading, is kept as it is.
                    this.bottomSheet = BottomSheetUiModel.asLoadedOrNull(this.bottomSheet)?.let { loaded ->
                        loaded.copy(
                            latestSearch = loaded.latestSearch?.asLoadedOrNull()
                                ?.withFavoriteChanged(it.favoriteIconButtonUiModel),
                            suggestions = loaded.suggestions?.asLoadedOrNull()
                                ?.withFavoriteChanged(it.favoriteIconButtonUiModel)
                        )
                    } ?: this.bottomSheet
                }

                is HomeSideEffect.OnErrorAddingFavorite -> {
                    // A failed add only rolls back latest search; suggestions keep whatever
                    // favourite state they already show.
                    this.bottomSheet = BottomSheetUiModel.asLoadedOrNull(this.bottomSheet)?.let { loaded ->
                        loaded.copy(
                            latestSearch = loaded.latestSearch?.asLoadedOrNull()
                                ?.withFavoriteChanged(it.favoriteIconButtonUiModel)
                        )
                    } ?: this.bottomSheet
                }

                is HomeSideEffect.OnErrorRemovingFavorite -> {
                    // The same rollback as for a failed add, applied with the model sent back
                    // after a failed removal.
                    this.bottomSheet = BottomSheetUiModel.asLoadedOrNull(this.bottomSheet)?.let { loaded ->
                        loaded.copy(
                            latestSearch = loaded.latestSearch?.asLoadedOrNull()
                                ?.withFavoriteChanged(it.favoriteIconButtonUiModel)
                        )
                    } ?: this.bottomSheet
                }

                is HomeSideEffect.ShowCredentialManagerError -> {
                    // The email is stored before the modal flag is raised, so the modal's button
                    // can use it to navigate to change password.
                    invalidCredentialsEmail.value = it.email
                    showCredentialLoginErrorModal.value = true
                }
            }
        })

        // Maps auth-wall outcomes onto the home screen. Dismissed or failed consents only resume
        // the view model, while linked accounts, accepted consents and social login first set the
        // sheet to Loading and then resume.
        handleState(authenticationWallViewModel.state, lifecycleScope, lifecycle, { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> when (state.data) {
                    AuthenticationWallState.AcceptRegisterConsentsDismissed,
                    AuthenticationWallState.AcceptRegisterConsentsFailed -> viewModel.onResume()
                    AuthenticationWallState.LinkAccountsCompleted,
                    AuthenticationWallState.AcceptRegisterConsentsSuccess -> refreshBottomBar()
                    // The same two steps as refreshBottomBar, written inline.
                    AuthenticationWallState.SocialLoginSuccess -> {
                        bottomSheetFlow.value = BottomSheetUiModel.Loading
                        viewModel.onResume()
                    }
                    else -> Unit
                }


                is BaseViewModel.UiState.Error -> when (state) {
                    is BaseViewModel.UiState.Error.CustomError -> when (state.error) {
                        AuthenticationWallErrorState.NetworkError,
                        is AuthenticationWallErrorState.SignInError -> {
                            showGenericError()
                        }
                    }

                    else -> showGenericError()
                }

                BaseViewModel.UiState.Initial -> Unit
            }
        })

        handleSideEffect(authenticationWallViewModel.sideEffect, lifecycleScope, this, {
            when (it) {
                is AuthenticationWallSideEffect.NeedAcceptRegisterConsents -> {
                    // The auth view model is told the consent screen is shown before HomeViewModel
                    // is asked to show it with the request's uid, token, provider and new-user
                    // flag.
                    val acceptRegistrationConsentsRequestPresentationModel =
                        it.acceptRegistrationConsentsRequestPresentationModel
                    authenticationWallViewModel.onAcceptRegistrationConsentsShown(
                        acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                    )
                    viewModel.showAcceptRegistrationConsents(
                        acceptRegistrationConsentsRequestPresentationModel.uid,
                        acceptRegistrationConsentsRequestPresentationModel.regToken,
                        acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                        acceptRegistrationConsentsRequestPresentationModel.isNewUser,
                    )
                }

                AuthenticationWallSideEffect.OnGenericError -> showGenericError()
                // Password problems become LinkAccountEmailInputError values in
                // linkAccountErrorState; blank-email and email-format side effects are ignored
                // here.
                AuthenticationWallSideEffect.OnInvalidPassword -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.Invalid

                AuthenticationWallSideEffect.OnLoginFailed -> showGenericError()
                AuthenticationWallSideEffect.OnMissingPassword -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.Blank

                AuthenticationWallSideEffect.OnPasswordTooShort -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.TooShort

                AuthenticationWallSideEffect.OnBlankEmailIntroduced,
                AuthenticationWallSideEffect.OnWrongEmailFormatError,
                -> Unit


                is AuthenticationWallSideEffect.NeedLinkAccounts -> {
                    // The auth view model records which provider's link screen is shown before
                    // HomeViewModel displays it.
                    authenticationWallViewModel.onLinkAccountsShown(it.linkAccountsPresentationModel.provider)
                    viewModel.showLinkAccounts(it.linkAccountsPresentationModel)
                }

                AuthenticationWallSideEffect.StartFacebookSignIn -> {
                    // The Facebook delegate reports through this callback. A cancel is ignored,
                    // and errors and successful sign-ins go to the auth view model.
                    facebookSignInActivityDelegate.triggerSignIn(this) { result ->
                        when (result) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> Unit
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> authenticationWallViewModel.onSignInWithFacebookFailed()
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> authenticationWallViewModel.onFacebookInfoReceived(
                                result,
                            )
                        }
                    }
                }

                // Google sign-in has no callback here; its result comes back through
                // onActivityResult and the handles() check.
                AuthenticationWallSideEffect.StartGoogleSignIn -> googleSignInActivityDelegate.triggerSignIn(
                    this,
                )

                // Each OTP problem opens the same error banner with its own message.
                AuthenticationWallSideEffect.IncorrectOrExpiredOtp -> showIncorrectOtpBanner()
                AuthenticationWallSideEffect.TooManyOtpRequestsError -> showTooManyRequestsBanner()
                AuthenticationWallSideEffect.OtpError -> showOtpErrorBanner()
                AuthenticationWallSideEffect.EmailNotProvidedError -> {
                    // A missing Facebook email is shown through HomeViewModel, not directly by
                    // this activity.
                    viewModel.showFacebookEmailError()
                }
            }
        })
    }

    /**
     * Shown while showCredentialLoginErrorModal is true. The button navigates to change password
     * for the stored email and then closes the modal; cancel or back only close it.
     */
    @Composable
    internal fun AutologinCredentialsErrorModal() {
        LantevexModal(
            show = showCredentialLoginErrorModal,
            subtitle = stringResource(R.string.credential_manager_invalid_pwd_title),
            image = {},
            joinableContent = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LantevexButtons.FilledLargeButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.credential_manager_invalid_pwd_cta),
                        onClick = {
                            viewModel.onNavigateToChangePassword(invalidCredentialsEmail.value)
                            showCredentialLoginErrorModal.value = false
                        }
                    )
                }
            },
            onCancelRequest = { showCredentialLoginErrorModal.value = false },
            onBackRequest = { showCredentialLoginErrorModal.value = false }
        )
    }

    /**
     * Like the two banner methods below it, this sets the text first and then shows the banner.
     */
    private fun showOtpErrorBanner() {
        errorBannerText.value = getString(AccountR.string.otp_link_error)
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(AccountR.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(AccountR.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    /**
     * Puts the sheet back to Loading and then resumes the view model; the auth-wall state handler
     * calls it after linked accounts or accepted consents.
     */
    private fun refreshBottomBar() {
        bottomSheetFlow.value = BottomSheetUiModel.Loading
        viewModel.onResume()
    }

    /**
     * Lifecycle callbacks go one to one to HomeViewModel after the base class has handled them.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * The new intent is never stored with setIntent, so getIntent() still returns the launching
     * intent. A login request is copied onto that intent; otherwise the cached new-search flag is
     * written back and a redirect may follow.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // KnockerWorkaround sees every new intent before the login check.
        KnockerWorkaround.onNewIntent(this, intent)
        if (intent.getBooleanExtra("SHOW_LOGIN_FRAGMENT", false)) {
            getIntent().putExtra("SHOW_LOGIN_FRAGMENT", true)
        } else {
            getIntent().putExtra("INITIALIZE_NEWSEARCH", initializeNewSearch)
            // A redirect happens unless a new search was asked for at launch, and a matched
            // app-settings deep link redirects either way. Example: with initializeNewSearch true
            // and a non-settings link, no redirect happens.
            if (!initializeNewSearch || NavigateToAppSettings.isDeepLinkMatched(intent)) {
                viewModel.redirect(intent, referrer)
            }
        }
    }

    /**
     * Sheet state that Compose reads; HomeScreenContent remembers this object, and bottomSheet
     * below is shorthand for its value.
     */
    var bottomSheetFlow = mutableStateOf<BottomSheetUiModel>(BottomSheetUiModel.Loading)
    private var bottomSheet: BottomSheetUiModel
        get() = bottomSheetFlow.value
        set(value) {
            bottomSheetFlow.value = value
        }

    /**
     * Holds a QueryType position, starting at 0, which is BUY's position; updateQueryType writes
     * the position carried by a search-box side effect.
     */
    var queryType = mutableIntStateOf(0)
    /**
     * True from requestLocation until a location description arrives or permission is denied.
     */
    private var isLocationSearch = mutableStateOf(false)
    var locationBarText = mutableStateOf("")

    internal val blackRibbon: BlackRibbonFeature by inject()

    /**
     * Stores only the enum's position, since queryType is an Int state.
     */
    private fun updateQueryType(queryType: QueryType) {
        this.queryType.intValue = queryType.position
    }

    /**
     * Called through the locationActionListener assigned in
     * initLocationPermissionRequestListeners.
     */
    override fun onLocationPermissionGranted() {
        requestLocation()
    }

    override fun onLocationPermissionDenied() {
        isLocationSearch.value = false
    }

    /**
     * Any incoming description also ends a location search.
     */
    private fun updateLocation(description: String) {
        isLocationSearch.value = false
        locationBarText.value = description
    }

    /**
     * Results are routed in this order. The PTA result and the 1899 toast are handled on their
     * own; any other request code runs through an auth delegate, then the favourites parsers, then
     * the Google delegate, so one result can reach several handlers. Example: request 20000 goes
     * first to createAlertAuthResultDelegate and then to FavoriteNewAssignationNavigation.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Both codes must match; a 1892 request with any other result code falls to the else
            // branch.
            resultCode == 1800 && requestCode == 1892 -> {
                viewModel.onNavigateToPta(isFromConfirmForm = false)
            }

            requestCode == 1899 -> {
                when (resultCode) {
                    // Any other result code for request 1899 does nothing.
                    20005 -> {
                        val feedback = getString(R.string.send_message_success_title)
                        longToast(feedback)
                    }
                }
            }

            else -> {
                // Only 5942 picks authActivityResultDelegate; every other code, including the
                // favourites and Google ones, goes to createAlertAuthResultDelegate.
                val result = if (requestCode == 5942) {
                    authActivityResultDelegate.onActivityResult(requestCode, resultCode, data)
                } else {
                    createAlertAuthResultDelegate.onActivityResult(requestCode, resultCode, data)
                }
                when (result) {
                    AuthActivityResultDelegate.ActivityResult.LoginSuccess -> viewModel.onLoggedInSuccess()
                    // An unclaimed result is only logged, and the steps below still run.
                    AuthActivityResultDelegate.ActivityResult.NotHandled -> Timber.w("Activity result not handled: requestCode=$requestCode, resultCode=$resultCode")
                    AuthActivityResultDelegate.ActivityResult.ScreenClosed -> Unit
                }

                // A favourite assignation result ends in a toast that names the list for a single
                // assignment, or a generic text for several.
                when (requestCode) {
                    20000 -> {
                        FavoriteNewAssignationNavigation.parseOnActivityResult(
                            resultCode = resultCode,
                            data = data,
                            onAssignationSingleSuccess = { name, _, _ ->
                                val feedback = getString(
                                    BaseUiR.string.favorite_single_assignation_success_feedback,
                                    name,
                                )
                                longToast(feedback)
                            },
                            onAssignationMultipleSuccess = { _, _ ->
                                val feedback =
                                    getString(BaseUiR.string.favorite_multiple_assignations_success_feedback)
                                longToast(feedback)
                            },
                        )
                    }

                    20001 -> {
                        FavoriteAssignationNavigation.parseOnActivityResult(
                            resultCode = resultCode,
                            data = data,
                            onAssignationEmpty = { showFavoriteEmptyAssignationFeedback() },
                            onAssignationSingleSuccess = { name ->
                                val feedback = getString(
                                    BaseUiR.string.favorite_single_assignation_success_feedback,
                                    name,
                                )
                                longToast(feedback)
                            },
                            onAssignationMultipleSuccess = {
                                val feedback =
                                    getString(BaseUiR.string.favorite_multiple_assignations_success_feedback)
                                longToast(feedback)
                            },
                        )
                    }
                }

                // handles() decides whether the Google delegate parses this code. An in-progress
                // sign-in is ignored, and every other outcome goes to the auth view model.
                if (googleSignInActivityDelegate.handles(requestCode)) {
                    when (val googleResult =
                        googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)) {
                        is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                            Timber.i("Signed in: $googleResult")
                            authenticationWallViewModel.onGoogleInfoReceived(googleResult)
                        }

                        GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> authenticationWallViewModel.onSignInCanceled()
                        GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit
                        GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> authenticationWallViewModel.onSignInWithGoogleFailed()
                        is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> authenticationWallViewModel.onUnknownErrorWhenSignInWithGoogle(
                            googleResult,
                        )
                    }
                }
            }
        }
    }

    /**
     * Relies on the lateinit listeners, so it only works after the first state callback has run
     * initLocationPermissionRequestListeners.
     */
    internal fun startLocationAcquisition() {
        locationPermissionRequestListener.requestLocationPermission(locationPermissionListener)
    }

    /**
     * Marks the search as location-based, then asks the view model for a location; updateLocation
     * or a denied permission clears the flag again.
     */
    private fun requestLocation() {
        isLocationSearch.value = true
        viewModel.onLocationRequested()
    }

    /**
     * Overrides the base hook with a no-op.
     */
    override fun applyAnimation() = Unit

    /**
     * Shared by RefreshFavoriteState, the 20001 result and onNavigationResult.
     */
    private fun showFavoriteEmptyAssignationFeedback() {
        val feedback = getString(BaseUiR.string.favorite_empty_assignation_success_feedback)
        longToast(feedback)
    }

    private fun showDraftPercentage(finishDraftUiModel: FinishDraftUiModel) {
        draftPercentage = finishDraftUiModel
    }

    /**
     * The long generic toast used by several side-effect and error paths in this activity.
     */
    override fun showGenericError() {
        longToast(BaseUiR.string.error_generic_title)
    }

    /**
     * After the toast, the failed model goes to the view model.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(BaseUiR.string.favorite_property_error_change_status)
        viewModel.onErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(BaseUiR.string.favorite_property_error_change_status)
        viewModel.onErrorRemovingFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Internet errors produce no feedback on this screen.
     */
    override fun showInternetError() = Unit

    /**
     * Sends the add request again for the last tapped favourite; nothing happens if no favourite
     * action was recorded.
     */
    override fun favoritePropertyClick() {
        propertyActionClicked?.favoriteIcon?.let {
            viewModel.onAddPropertyFavoritePressed(it)
        }
    }

    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        viewModel.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Stores the favourite action before forwarding it, so later callbacks such as
     * favoritePropertyClick and showConfirmRemoveFavorite can read it; share actions leave the
     * stored action as it was.
     */
    fun onBottomSheetPropertyActionClick(action: PropertyAction) {
        when (action) {
            is PropertyAction.Favorite -> {
                propertyActionClicked = action
                when (action.action) {
                    PropertyAction.Favorite.Action.Add -> viewModel.onAddPropertyFavoritePressed(
                        action.favoriteIcon,
                    )

                    PropertyAction.Favorite.Action.Remove -> viewModel.onRemovePropertyFavoritePressed(
                        action.favoriteIcon,
                    )
                }
            }

            is PropertyAction.Share -> viewModel.onSharePressed(action.iconShare)
        }
    }

    private fun initLocationPermissionRequestListeners() {
        // Built from the activity and the binding root; setting this activity as
        // locationActionListener is what lets the permission callbacks above run.
        locationPermissionRequestListener = LocationPermissionRequestListener(this, binding.root)
        locationPermissionListener = LocationPermissionListener(this).apply {
            locationActionListener = this@HomeActivity
        }
    }

    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
    ) {
        // With no recorded favourite action, no modal is prepared. Otherwise the modal gets that
        // action's icon model, marked as selected for favoriteId, and the same id as its
        // assignation argument.
        propertyActionClicked?.let {
            confirmRemoveFavoriteModal = ConfirmRemoveFavoritePresentationModel(
                favoriteIconPresentationModel = FavoriteIconPresentationModel.toSelected(
                    favoriteIconPresentationModel = it.favoriteIconPresentationModel,
                    selectedPropertyId = favoriteId,
                ),
                favoriteAssignationArguments = FavoriteAssignationArguments(
                    propertyIdsSelected = favoriteId,
                ),
            )
        }
    }

    /**
     * Reached from HomeViewModel through the function reference passed when the view model is
     * created; each assignation outcome maps to exactly one toast.
     */
    internal fun onNavigationResult(homePropertyResult: HomePropertyResult) {
        when (homePropertyResult) {
            HomePropertyResult.EmptyAssignation ->
                showFavoriteEmptyAssignationFeedback()

            is HomePropertyResult.SingleAssignation -> {
                val feedback = getString(
                    BaseUiR.string.favorite_single_assignation_success_feedback,
                    homePropertyResult.listName,
                )
                longToast(feedback)
            }

            HomePropertyResult.MultipleAssignation -> {
                val feedback =
                    getString(BaseUiR.string.favorite_multiple_assignations_success_feedback)
                longToast(feedback)
            }
        }
    }
}
