/*
 * Runs the home search screen: a view-binding layout hosts a Compose bottom-sheet scaffold whose
 * header and sheet sections are drawn from HomeViewModel state, while AccountViewModel drives
 * social login, registration consents and account linking on the same screen. Both view models
 * emit states and side effects that are collected in onCreate; the handlers mostly flip Compose
 * mutableState fields (banner flags, the sheet model, search box text), and the composed content
 * reads those fields and recomposes. Navigation goes out through HomeRouter and comes back through
 * onActivityResult request codes, the router's onNavigationResult callback and onNewIntent extras.
 * Favorite clicks in the sheet are remembered in propertyActionClicked so that the later
 * FavoriteIconComposeView callbacks from the view model can act on the same property.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.ui.components.AutologinCredentialsErrorModal
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.home.animations.LottieDownloader
import com.fenlelia.lantevex.home.navigation.NavigateToAppSettings
import com.fenlelia.lantevex.home.presentation.navigation.HomePropertyResult
import com.fenlelia.lantevex.home.presentation.view.ui.components.NewHomeSearchComponent
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeState
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import com.fenlelia.lantevex.home.router.HomeRouter
import com.fenlelia.lantevex.home.ui.components.databinding.ActivityNewHomeComposeBinding
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.MobileAlternateThemeFeature
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.navigation.account.AuthActivityResultDelegate
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.permission.LocationPermissionListener
import com.zalsafen.lantevex.permission.request.LocationPermissionRequestListener
import com.zalsafen.realestate.ui.components.REAutoDismiss
import com.zalsafen.realestate.ui.components.RELoading
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Key of the boolean extra that says whether a new search is being initialized; the reads and
 * writes further down use the same text as a literal, so both must change together.
 */
private const val EXTRA_INITIALIZE_NEWSEARCH = "INITIALIZE_NEWSEARCH"
private const val PUSH_NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
/**
 * Extra key checked in onNewIntent; when present there, it is copied onto the activity's stored
 * intent rather than acted on directly.
 */
const val SHOW_LOGIN_FRAGMENT = "SHOW_LOGIN_FRAGMENT"

/**
 * Besides hosting the screen, the activity receives location-permission outcomes as a
 * LocationActionListener and favorite add/remove feedback as the FavoriteIconComposeView bound to
 * viewModel in onCreate.
 */
class HomeActivity : BottomBarActivity(),
    LocationPermissionListener.LocationActionListener,
    FavoriteIconComposeView {

    /**
     * The view model is built with this activity as a parameter.
     */
    private val viewModel: HomeViewModel by viewModel { parametersOf(this@HomeActivity) }

    /**
     * Assigned first thing in onCreate, before super.onCreate, because viewProvider hands it out
     * lazily through a lambda.
     */
    private lateinit var binding: ActivityNewHomeComposeBinding
    /**
     * Both location listeners are created in initLocationPermissionRequestListeners;
     * startLocationAcquisition reads them, so they must be set before the search component's
     * location button can be used.
     */
    private lateinit var locationPermissionListener: LocationPermissionListener
    private lateinit var locationPermissionRequestListener: LocationPermissionRequestListener
    /**
     * Taken from the Koin scope in onCreate with this activity and onNavigationResult as
     * parameters; every navigation call in this class goes through it.
     */
    private lateinit var homeRouter: HomeRouter

    /**
     * While non-null the Loaded header shows the remove-favorite confirmation modal;
     * showConfirmRemoveFavorite sets it and every one of the modal's four callbacks clears it.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * The lambda defers reading binding until the base class asks for the view, so the property
     * can be declared before binding is inflated.
     */
    override val viewProvider: ViewProvider = ViewProvider.ByViewBinding { binding }

    override val tab = Tab.Search

    override val tabSection = TabSection.SearchHome

    /**
     * Last favorite action clicked in the sheet; it stays set after the action, and
     * favoritePropertyClick, showConfirmRemoveFavorite and the modal's confirm callback all do
     * nothing while it is still null.
     */
    private var propertyActionClicked: PropertyAction.Favorite? = null

    /**
     * Read once from the launching intent; later intents in onNewIntent never change this value,
     * they only have it written back into the stored intent.
     */
    private val initializeNewSearch: Boolean by lazy { intent.getBooleanExtra("INITIALIZE_NEWSEARCH", false) }

    /**
     * Referrer of the launching call as text, or null when none is known; passed to
     * viewModel.redirect in onNewIntent.
     */
    private val referrer by lazy { ActivityCompat.getReferrer(this)?.toString() }

    /**
     * The account view model is built with this activity and the number 1802; the same number is
     * given to both social sign-in delegates below.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(this, 1802) }

    /**
     * Draft progress for the sheet, null until a ShowDraftPercentage side effect arrives; being
     * Compose state, setting it recomposes the sheet.
     */
    private var draftPercentage by mutableStateOf<FinishDraftUiModel?>(null)

    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject { parametersOf(1802) }

    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject { parametersOf(1802) }

    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)

    /**
     * Shared error banner: the OTP helpers set errorBannerText before flipping this flag, so the
     * banner never shows stale text from an earlier error.
     */
    private val showErrorBanner = mutableStateOf(false)

    private val showDeleteAccountSuccessBanner = mutableStateOf(false)

    private val showValidatedAccountSuccessBanner = mutableStateOf(false)

    private val showValidateEmailInfoBanner = mutableStateOf(false)

    /**
     * Credential error modal: handleHomeSideEffect stores the email in invalidCredentialsEmail
     * before showing the modal, which passes that email on to the change-password route.
     */
    private val showCredentialLoginErrorModal = mutableStateOf(false)

    private val showValidateEmailSentSuccessBanner = mutableStateOf(false)

    private val showValidateEmailSentErrorBanner = mutableStateOf(false)

    private val showAccountDisabledBanner = mutableStateOf(false)

    private val invalidCredentialsEmail = mutableStateOf("")

    private val errorBannerText = mutableStateOf("")

    /**
     * Only ever set true on API 33 or later, so the permission request it leads to is never
     * launched on older systems.
     */
    private val showPushNotificationsConsentModal = mutableStateOf(false)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; the callback ignores whether permission was granted and
     * reruns onFirstLoad with false in either case.
     */
    private val requestNotificationPermissions = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { viewModel.onFirstLoad(false, this@HomeActivity.intent) }

    /**
     * onActivityResult hands request code 5942 to this delegate and every other request code to
     * createAlertAuthResultDelegate.
     */
    private val authActivityResultDelegate = AuthActivityResultDelegate(5942)

    private val createAlertAuthResultDelegate = AuthActivityResultDelegate(9234)

    /**
     * Starts as Loading so the sheet shows a spinner; the Loaded branch of the content replaces
     * it, and refreshBottomBar resets it to Loading before reloading.
     */
    private var bottomSheetFlow = mutableStateOf<BottomSheetUiModel>(BottomSheetUiModel.Loading)

    /**
     * Holds the position of the current QueryType; the search component receives it and the search
     * box and search actions pass its value to the view model.
     */
    private var queryType = mutableIntStateOf(0)

    /**
     * Set true when a location request starts, and back to false on permission denial or when a
     * location description arrives.
     */
    private var isLocationSearch = mutableStateOf(false)

    /**
     * Text in the search bar; an empty value makes the search action open the suggest screen
     * instead of searching.
     */
    private var locationBarText = mutableStateOf("")

    private val lottieDownloader: LottieDownloader by inject()

    private val mobileAlternateThemeFeature: MobileAlternateThemeFeature by inject()

    /**
     * Lets the side-effect handlers read the current sheet model, copy it with changes and write
     * it back as one assignment.
     */
    private var bottomSheet: BottomSheetUiModel
        get() = bottomSheetFlow.value
        set(value) {
            bottomSheetFlow.value = value
        }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is already set if the base class reads
        // viewProvider during its own onCreate.
        binding = ActivityNewHomeComposeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // When the alternate theme feature is on, its variable is used as the animation URL; the
        // download runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        if (mobileAlternateThemeFeature.isEnabled()) {
            val lottieUrl = mobileAlternateThemeFeature.variable.orEmpty()
            lifecycleScope.launch {
                lottieDownloader.downloadLottieJson(this@HomeActivity, lottieUrl)
            }
        }

        // The router is resolved from the activity's Koin scope with onNavigationResult as its
        // result callback.
        homeRouter = getKoinScope().get(parameters = { parametersOf(this@HomeActivity, ::onNavigationResult) })

        // Registers this activity as the favorite icon view, so favorite errors and confirmations
        // from the view model come back through the overrides further down.
        viewModel.bindFavoriteIconView(this)
        // Every emitted home state sets the compose content again with that state as uIState.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uIState ->
            binding.composeView.setContent {
                RETheme {
                    // The sheet starts partially expanded and cannot be hidden completely because
                    // the hidden state is skipped.
                    val scaffoldState = rememberBottomSheetScaffoldState(
                        bottomSheetState = SheetState(
                            skipPartiallyExpanded = false,
                            // Material3's own sheet thresholds (56dp positional, 125dp velocity).
                            positionalThreshold = with(LocalDensity.current) { { 56.dp.toPx() } },
                            velocityThreshold = with(LocalDensity.current) { { 125.dp.toPx() } },
                            initialValue = SheetValue.PartiallyExpanded,
                            skipHiddenState = true,
                        )
                    )
                    // Height of the search header in dp, measured by onGloballyPositioned in the
                    // Loaded branch and 0dp until that first measurement.
                    var headerHeight by remember { mutableStateOf(0.dp) }
                    val density = LocalDensity.current
                    // Screen height in dp, taken from the root view's pixel height.
                    val screenHeight = with(density) { LocalView.current.height.toDp() }
                    val coroutineScope = rememberCoroutineScope()
                    // Reading bottomSheetFlow through a delegate makes the sheet content recompose
                    // whenever a handler replaces the model.
                    val bottomSheetUiModel by remember { bottomSheetFlow }
                    // Consents and Facebook warning screens take the whole screen, hiding the sheet
                    var isFullScreenContent by remember { mutableStateOf(false) }
                    // Before the header is measured the initial peek equals the full screen
                    // height, since headerHeight is still 0dp.
                    var sheetPeekHeight by remember { mutableStateOf(screenHeight - headerHeight) }

                    // Keyed on whether the header has been measured rather than on its height, so
                    // it reruns when the first measurement arrives but not when a measured header
                    // changes size; for example a 800dp screen, a 300dp header and a 24dp
                    // topPadding give a 476dp peek.
                    LaunchedEffect(isFullScreenContent, headerHeight != 0.dp, topPadding) {
                        coroutineScope.launch {
                            sheetPeekHeight = if (isFullScreenContent) {
                                0.dp
                            } else {
                                screenHeight - headerHeight - topPadding
                            }
                        }
                    }

                    LantevexScaffold(
                        uiState = uIState,
                        successContent = { successResult ->
                            Box(modifier = Modifier.padding(top = topPadding)) {
                                // Only the consents, Facebook warning and Loaded states draw
                                // screen content; the banners after this when are drawn for every
                                // success state.
                                when (successResult) {
                                    is HomeState.ShowAcceptRegistrationConsents -> {
                                        // Sets the peek to 0dp directly as well as the flag, so
                                        // the sheet is out of view in the same pass instead of
                                        // waiting for the effect to run.
                                        isFullScreenContent = true
                                        sheetPeekHeight = 0.dp
                                        Column(
                                            modifier = Modifier.background(RETheme.colors.colorBackground)
                                        ) {
                                            // Closing the consents screen reports the provider and
                                            // whether the user is new, taken from the current
                                            // state.
                                            IconButton(
                                                onClick = {
                                                    accountViewModel.onCloseAcceptConsentsClicked(
                                                        successResult.providerName,
                                                        successResult.newUser
                                                    )
                                                },
                                                modifier = Modifier
                                                    .size(32.dp)
                                                    .padding(start = 16.dp, top = 8.dp)
                                            ) {
                                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                            }
                                            // Continuing builds the consent request from the
                                            // state's uid, registration token, provider and
                                            // new-user flag, together with the user's accepted
                                            // choice.
                                            AcceptRegistrationConsents(
                                                onContinueClicked = { accepted ->
                                                    accountViewModel.onContinueAcceptConsentsPressed(
                                                        AcceptRegistrationConsentsRequestPresentationModel(
                                                            successResult.uid,
                                                            successResult.regToken,
                                                            successResult.providerName,
                                                            successResult.newUser
                                                        ),
                                                        accepted
                                                    )
                                                },
                                                onLegalNoticeClicked = { accountViewModel.onGoToLegalNoticePressed() },
                                                onPrivacyPolicyClicked = { accountViewModel.onGoToPrivacyPolicyPressed() },
                                            )
                                        }
                                    }

                                    is HomeState.ShowFacebookEmailWarning -> {
                                        // Only the flag is set here; the effect above then
                                        // computes a zero peek height for this screen.
                                        isFullScreenContent = true
                                        LantevexFacebookEmailError(
                                            { homeRouter.goToFacebookEmailErrorHelp() },
                                            { homeRouter.goToFacebookEmailAlternative() }
                                        )
                                    }

                                    is HomeState.Loaded -> {
                                        // Each composition of this branch builds a new sheet model
                                        // from the state's sections, so favorite changes patched
                                        // into bottomSheet by the side-effect handlers hold only
                                        // until this branch composes again.
                                        isFullScreenContent = false
                                        bottomSheetFlow.value = BottomSheetUiModel.Loaded(
                                            successResult.showLoginBenefits,
                                            successResult.latestSearchSection,
                                            successResult.suggestionsSection,
                                            successResult.lantevexLifeSection,
                                            successResult.geoAdvisorSection
                                        )
                                        // The header column's measured height feeds headerHeight,
                                        // which the effect above subtracts from the screen height
                                        // to size the sheet peek.
                                        Column(
                                            modifier = Modifier
                                                .background(RETheme.colors.colorPrimaryVariant)
                                                .padding(horizontal = 16.dp)
                                                .onGloballyPositioned { layoutCoordinates ->
                                                    headerHeight = with(density) {
                                                        layoutCoordinates.size.toSize().height.toDp()
                                                    }
                                                },
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The logo row has a fixed 88dp height and is hidden
                                            // from accessibility services together with its
                                            // children.
                                            Column(
                                                modifier = Modifier
                                                    .height(88.dp)
                                                    .semantics(mergeDescendants = true) { hideFromAccessibility() },
                                                verticalArrangement = Arrangement.Center
                                            ) {
                                                Image(
                                                    painter = painterResource(R.drawable.logo_lantevex_new_home),
                                                    contentDescription = null,
                                                    modifier = Modifier.height(24.dp)
                                                )
                                            }
                                            // The search component gets the bar text, the search
                                            // box press with the current query type, the location
                                            // button handler, the search action and the query type
                                            // state.
                                            NewHomeSearchComponent(
                                                locationBarText,
                                                { viewModel.onSearchBoxPressed(queryType.intValue) },
                                                ::startLocationAcquisition,
                                                {
                                                    // With no text entered the search action opens the
                                                    // suggest screen; otherwise it searches with the
                                                    // current query type.
                                                    if (locationBarText.value.isEmpty()) {
                                                        homeRouter.goToSuggest()
                                                    } else {
                                                        viewModel.onSearchPressed(queryType.intValue)
                                                    }
                                                },
                                                queryType
                                            )
                                            // The modal is composed only while
                                            // confirmRemoveFavoriteModal holds a value, built in
                                            // showConfirmRemoveFavorite.
                                            confirmRemoveFavoriteModal?.let { modal ->
                                                LantevexConfirmRemoveFavoriteModal(
                                                    mutableStateOf(true),
                                                    {
                                                        // Confirming removal unassigns the last clicked
                                                        // property's favorite from all lists, then closes
                                                        // the modal.
                                                        propertyActionClicked?.let {
                                                            viewModel.onUnAssignFavoriteFromAllListsSuccess(it.favoriteIcon)
                                                        }
                                                        confirmRemoveFavoriteModal = null
                                                    },
                                                    {
                                                        // This choice opens the partial removal screen with
                                                        // the modal's assignation arguments before closing
                                                        // the modal.
                                                        homeRouter.goToFavoritePartialRemove(modal.favoriteAssignationArguments)
                                                        confirmRemoveFavoriteModal = null
                                                    },
                                                    { confirmRemoveFavoriteModal = null },
                                                    { confirmRemoveFavoriteModal = null }
                                                )
                                            }
                                            // The modal's visibility is the
                                            // showCredentialLoginErrorModal state, and its action
                                            // opens the change-password route with the value it
                                            // hands back.
                                            AutologinCredentialsErrorModal(
                                                invalidCredentialsEmail.value,
                                                showCredentialLoginErrorModal
                                            ) { homeRouter.goToChangePassword(it) }
                                            // While the flag is set, each composition of this
                                            // branch records the time the consent sheet was shown;
                                            // allowing launches the POST_NOTIFICATIONS request and
                                            // dismissing clears the flag.
                                            if (showPushNotificationsConsentModal.value) {
                                                viewModel.updateRequestNotificationsPermissionsLastTimeShown()
                                                NotificationPermissionsBottomSheet(
                                                    showPushNotificationsConsentModal.value,
                                                    stringResource(com.fenlelia.lantevex.home.ui.components.R.string.push_notifications_permissions_title),
                                                    stringResource(com.fenlelia.lantevex.home.ui.components.R.string.push_notifications_permissions_description),
                                                    { requestNotificationPermissions.launch(Manifest.permission.POST_NOTIFICATIONS) },
                                                    { showPushNotificationsConsentModal.value = false }
                                                )
                                            }
                                            Spacer(24.dp)
                                        }
                                    }
                                }
                                // Banners overlay the top of the content; each takes its
                                // visibility as a MutableState, so the banner components can read
                                // and change the same flags the handlers set.
                                Box(contentAlignment = Alignment.TopCenter) {
                                    // This banner is not wrapped in REAutoDismiss and has no close
                                    // action, and no code in this class sets its flag back to
                                    // false.
                                    LantevexBanner(
                                        visible = showAccountDisabledBanner,
                                        bannerType = BannerType.topError,
                                        content = {
                                            Text(text = stringResource(com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_title))
                                        },
                                        trailingContent = {
                                            Text(
                                                text = stringResource(com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_cta),
                                                modifier = Modifier.clickable { homeRouter.goToContactSupport() },
                                                color = RETheme.colors.colorOnErrorContainer,
                                                style = RETheme.typography.headline2
                                            )
                                        },
                                    )
                                    // REAutoDismiss wraps the success and error banners that reset
                                    // their own flag, unlike the account-disabled and
                                    // validate-email info banners.
                                    REAutoDismiss(showDeleteAccountSuccessBanner) {
                                        LantevexBanner(
                                            visible = showDeleteAccountSuccessBanner,
                                            bannerType = BannerType.topSuccess,
                                            iconRes = com.fenlelia.lantevex.home.ui.components.R.drawable.ic_banner_success,
                                            content = {
                                                Text(text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.delete_account_success_banner_title))
                                            },
                                        )
                                    }
                                    REAutoDismiss(showValidatedAccountSuccessBanner) {
                                        LantevexBanner(
                                            visible = showValidatedAccountSuccessBanner,
                                            bannerType = BannerType.topSuccess,
                                            iconRes = com.fenlelia.lantevex.home.ui.components.R.drawable.ic_banner_success,
                                            content = {
                                                Text(text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validated_email_banner_title))
                                            },
                                        )
                                    }
                                    // The info banner stays until closed; its action asks the view
                                    // model to send the validation email, and closing both hides
                                    // it and records the close.
                                    LantevexBanner(
                                        visible = showValidateEmailInfoBanner,
                                        bannerType = BannerType.topInfo,
                                        leadingContent = {
                                            Icon(
                                                painter = painterResource(com.fenlelia.lantevex.home.ui.components.R.drawable.ic_banner_info),
                                                contentDescription = null
                                            )
                                        },
                                        content = {
                                            Text(text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validate_email_banner_title))
                                        },
                                        trailingContent = {
                                            Text(
                                                text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validate_email_banner_cta),
                                                modifier = Modifier.clickable { viewModel.onSendEmailClicked() },
                                                color = RETheme.colors.colorPrimary,
                                                style = RETheme.typography.link2
                                            )
                                        },
                                        onClose = {
                                            showValidateEmailInfoBanner.value = false
                                            viewModel.trackEmailValidationBannerClosed()
                                        },
                                    )
                                    REAutoDismiss(showValidateEmailSentSuccessBanner) {
                                        LantevexBanner(
                                            visible = showValidateEmailSentSuccessBanner,
                                            bannerType = BannerType.topSuccess,
                                            iconRes = com.fenlelia.lantevex.home.ui.components.R.drawable.ic_banner_success,
                                            content = {
                                                Text(text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validate_email_sent_success_title))
                                            },
                                        )
                                    }
                                    // Shared by the three OTP error helpers, which only differ in
                                    // the text put into errorBannerText.
                                    REAutoDismiss(showErrorBanner) {
                                        LantevexBanner(
                                            visible = showErrorBanner,
                                            bannerType = BannerType.topError,
                                            iconRes = com.fenlelia.lantevex.home.ui.components.R.drawable.ic_error_banner,
                                            content = {
                                                Text(text = errorBannerText.value)
                                            },
                                        )
                                    }
                                    // The send-failure banner repeats the send action so the user
                                    // can try sending the validation email again.
                                    REAutoDismiss(showValidateEmailSentErrorBanner) {
                                        LantevexBanner(
                                            visible = showValidateEmailSentErrorBanner,
                                            bannerType = BannerType.topError,
                                            iconRes = com.fenlelia.lantevex.home.ui.components.R.drawable.ic_error_banner,
                                            content = {
                                                Text(text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validate_email_sent_error_title))
                                            },
                                            trailingContent = {
                                                Text(
                                                    text = stringResource(com.fenlelia.lantevex.home.ui.components.R.string.validate_email_banner_cta),
                                                    modifier = Modifier.clickable { viewModel.onSendEmailClicked() },
                                                    color = RETheme.colors.colorOnErrorContainer,
                                                    style = RETheme.typography.link2
                                                )
                                            },
                                        )
                                    }
                                }
                            }
                        },
                        initialContent = { RELoading() },
                        errorContent = {},
                        scaffoldState = scaffoldState,
                        containerColor = RETheme.colors.colorPrimaryVariant,
                        sheetContent = {
                            when (val model = bottomSheetUiModel) {
                                is BottomSheetUiModel.Loaded -> HomeBottomSheetContent(
                                    uiModel = model,
                                    onPropertyActionClick = { propertyAction -> onBottomSheetPropertyActionClick(propertyAction) },
                                    onContinueWithGoogleClicked = { accountViewModel.onSignInWithGooglePressed() },
                                    onContinueWithFacebookClicked = { accountViewModel.onSignInWithFacebookPressed() },
                                    onCreateAlertClick = { viewModel.onCreateLastSearchAlert() },
                                    onPropertyClick = { _, propertyKeyPresentationModel ->
                                        homeRouter.goToPropertyDetail(propertyKeyPresentationModel)
                                    },
                                    onPropertySuggestionClick = viewModel::onPropertySuggestionPressed,
                                    onLastSearchSeeMoreClick = { homeRouter.goToProperties() },
                                    onEnterLantevexClick = {
                                        homeRouter.goToRegister()
                                    },
                                    onLantevexLifeSeeMoreClick = { homeRouter.openUrl("https://www.homes.example/life/") },
                                    onLantevexLifePostClick = { post, _ ->
                                        homeRouter.openUrl(post.postUrl)
                                    },
                                    onRedirectClick = { redirection ->
                                        when (redirection) {
                                            // The PTA redirect is tracked before navigating, as
                                            // are the valuation tool and sell-with-agency
                                            // redirects; the geo advisor redirects are not
                                            // tracked.
                                            HomeRedirect.PTA -> {
                                                viewModel.trackNavigateToPta()
                                                homeRouter.goToPta()
                                            }
                                            HomeRedirect.GeoAdvisor -> {
                                                homeRouter.goToGeoAdvisor()
                                            }
                                            HomeRedirect.GeoAdvisorDetail -> {
                                                // Locations are only available when the sheet's
                                                // geoAdvisor section is the home module model; any
                                                // other section type, or an empty list, gives an
                                                // empty result.
                                                val combinedLocations =
                                                    (model.geoAdvisor as? GeoAdvisorSectionUiModel.GeoAdvisorHomeModuleUiModel)
                                                        ?.combinedLocations
                                                        .orEmpty()
                                                // Without locations there is nothing to show in
                                                // detail, so the generic error toast is shown
                                                // instead of navigating.
                                                if (combinedLocations.isNotEmpty()) {
                                                    homeRouter.goToGeoAdvisorDetail(combinedLocations)
                                                } else {
                                                    showGenericError()
                                                }
                                            }
                                            HomeRedirect.ValuationTool -> {
                                                viewModel.trackNavigateToValuationTool()
                                                homeRouter.goToValuationTool()
                                            }
                                            HomeRedirect.SellWithAgency -> {
                                                viewModel.trackNavigateToSellWithAgency()
                                                homeRouter.goToSellWithAgency()
                                            }
                                        }
                                    },
                                    model = draftPercentage,
                                    onContinueDraftClick = { finishDraft ->
                                        viewModel.trackContinueDraftPressed(finishDraft)
                                        homeRouter.goToPta(finishDraft.fields)
                                    },
                                )

                                // Shown until the Loaded branch writes a model, and again after
                                // refreshBottomBar resets the sheet.
                                BottomSheetUiModel.Loading -> RELoading()
                            }
                        },
                        sheetPeekHeight = sheetPeekHeight,
                    )
                }
            }
        }

        // Home side effects are collected in lifecycleScope and dispatched to
        // handleHomeSideEffect.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            handleHomeSideEffect(sideEffect)
        }

        // Account states and side effects are collected separately from the home ones; their
        // handlers call back into the home view model where the home screen has to change.
        accountViewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            handleAccountState(uiState)
        }
        accountViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            handleAccountSideEffect(sideEffect)
        }
        // A launch that asked to initialize a new search passes false here, and any other launch
        // passes true.
        viewModel.onFirstLoad(!initializeNewSearch, intent)
        // Created after the content is set up because the request listener needs binding.root.
        initLocationPermissionRequestListeners()

        // The view model is asked whether to offer the consent sheet only when the device is on
        // API 33 or later and notification permission is not granted.
        if (arePushNotificationsDisabled) {
            viewModel.shouldShowPushNotificationsPermissions()
        }
    }

    /**
     * Turns home view model side effects into Compose state changes, toasts and router navigation.
     */
    private fun handleHomeSideEffect(sideEffect: HomeSideEffect) {
        when (sideEffect) {

            HomeSideEffect.ShowGenericError -> showGenericError()

            is HomeSideEffect.ShowCredentialManagerError -> {
                // The email is stored before the modal is shown so the modal never opens with an
                // earlier email.
                invalidCredentialsEmail.value = sideEffect.email
                showCredentialLoginErrorModal.value = true
            }
            is HomeSideEffect.ShowPushNotificationsBottomSheet -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older systems
                // the sheet is never shown even when the view model asks for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && sideEffect.show) {
                    showPushNotificationsConsentModal.value = true
                }
            }

            is HomeSideEffect.OnErrorAddingFavorite -> {

                // Changes the favorite in the latest-search section of a Loaded sheet; when
                // asLoadedOrNull returns null for the sheet, the elvis writes the current model
                // back unchanged.
                bottomSheet = with(BottomSheetUiModel) { bottomSheet.asLoadedOrNull() }
                    ?.let { model ->
                        model.copy(
                            latestSearch = model
                                .latestSearch
                                ?.asLoadedOrNull()
                                ?.withFavoriteChanged(sideEffect.favoriteIconButtonUiModel),
                        )
                    } ?: bottomSheet
            }

            is HomeSideEffect.OnErrorRemovingFavorite -> {
                // Same update as for a failed add, applied after a failed removal.
                bottomSheet = with(BottomSheetUiModel) { bottomSheet.asLoadedOrNull() }
                    ?.let { model ->
                        model.copy(
                            latestSearch = model
                                .latestSearch
                                ?.asLoadedOrNull()
                                ?.withFavoriteChanged(sideEffect.favoriteIconButtonUiModel),
                        )
                    } ?: bottomSheet
            }

            is HomeSideEffect.RefreshFavoriteState -> {
                // A property that ends up unselected first gets the empty-assignation toast; then
                // both the latest-search and the suggestions sections take the new favorite state.
                if (!sideEffect.favoriteIconButtonUiModel.isSelected) {
                    showFavoriteEmptyAssignationFeedback()
                }
                bottomSheet = with(BottomSheetUiModel) { bottomSheet.asLoadedOrNull() }
                    ?.let { model ->
                        model.copy(
                            latestSearch = model
                                .latestSearch
                                ?.asLoadedOrNull()
                                ?.withFavoriteChanged(sideEffect.favoriteIconButtonUiModel),
                            suggestions = model
                                .suggestions
                                ?.asLoadedOrNull()
                                ?.withFavoriteChanged(sideEffect.favoriteIconButtonUiModel),
                        )
                    } ?: bottomSheet
            }

            is HomeSideEffect.ShowDraftPercentage -> showDraftPercentage(sideEffect.uiModel)

            is HomeSideEffect.UpdateLocation -> updateLocation(sideEffect.description)

            is HomeSideEffect.UpdateSearchBox -> {
                // The query type is updated before the text so the search bar's type and text
                // describe the same suggestion.
                updateQueryType(sideEffect.queryType)
                updateLocation(sideEffect.suggestText)
            }

            HomeSideEffect.GoToSuggestedProperties -> homeRouter.goToSuggest()

            // Shows the validate-email info banner, whose action triggers the send that leads to
            // the two cases below.
            HomeSideEffect.ShowValidateEmailBanner -> showValidateEmailInfoBanner.value = true

            // A failed send swaps the info banner for the error banner, which offers to send
            // again.
            HomeSideEffect.OnValidationEmailError -> {
                showValidateEmailInfoBanner.value = false
                showValidateEmailSentErrorBanner.value = true
            }

            // A successful send swaps the info banner for the auto-dismissing success banner.
            HomeSideEffect.OnValidationEmailSent -> {
                showValidateEmailInfoBanner.value = false
                showValidateEmailSentSuccessBanner.value = true
            }

            is HomeSideEffect.GoToRegister -> {
                // Registration is opened with the request code chosen by the view model.
                homeRouter.goToRegister(sideEffect.requestCode)
            }

            is HomeSideEffect.GoToPostCreatedAlert -> {
                homeRouter.goToPostCreatedAlert(sideEffect.navArguments)
            }

            is HomeSideEffect.GoToRecommendedPropertyDetail -> {
                homeRouter.goToRecommendedPropertyDetail(sideEffect.currentRecommendationId)
            }
            HomeSideEffect.GoToProperties -> {
                homeRouter.goToProperties()
            }
        }
    }

    /**
     * Turns account view model states into reloads of the home screen or error handling.
     */
    private fun handleAccountState(uiState: UiState<AccountErrorState, AccountSuccessState>) {
        when (uiState) {
            is UiState.Success -> {
                // Social login, accepted consents and completed linking all change the signed-in
                // user, so each resets the sheet to Loading and reloads through refreshBottomBar;
                // other successes are ignored.
                when (uiState.data) {
                    AccountSuccessState.SocialLoginSuccess -> {
                        refreshBottomBar()
                    }
                    AccountSuccessState.AcceptRegisterConsentsSuccess -> {
                        refreshBottomBar()
                    }
                    is AccountSuccessState.LinkAccountsCompleted -> {
                        refreshBottomBar()
                    }
                    else -> Unit
                }
            }
            is UiState.Error -> {
                when (uiState) {
                    is UiState.Error.CustomError -> {
                        when (uiState.error) {
                            AccountErrorState.NetworkError -> showGenericError()
                            // An unauthorized error logs the user out rather than showing a toast.
                            AccountErrorState.UnauthorizedError -> logout()
                            AccountErrorState.AcceptRegisterConsentsFailed -> {
                                // When accepting consents fails, the home view model is resumed,
                                // reloading the home state.
                                viewModel.onResume()
                            }
                            is AccountErrorState.SignInError -> showGenericError()
                        }
                    }
                    else -> showGenericError()
                }
            }
            // The initial state needs no action.
            UiState.Initial -> Unit
        }
    }

    /**
     * Handles one-off account events: starting social sign-in, consent and link flows, and showing
     * their errors.
     */
    private fun handleAccountSideEffect(accountSideEffect: AccountSideEffect) {
        when (accountSideEffect) {
            // Loading events are ignored on this screen.
            AccountSideEffect.HideLoading -> Unit
            AccountSideEffect.ShowLoading -> Unit
            AccountSideEffect.OnGenericError -> {
                showGenericError()
            }
            AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn -> {
                // The Google result does not come back here; it arrives in onActivityResult, where
                // googleSignInActivityDelegate decides whether it handles the request code.
                googleSignInActivityDelegate.triggerSignIn(this@HomeActivity)
            }

            AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> {
                // The Facebook result comes back through this callback: a cancel is ignored, an
                // error and a success are each reported to the account view model.
                facebookSignInActivityDelegate.triggerSignIn(this@HomeActivity) {
                    when (it) {
                        FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                        }
                        is FacebookSignInActivityDelegate.ActivityResult.SignInError -> accountViewModel.onSignInWithFacebookFailed()
                        is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> accountViewModel.onFacebookInfoReceived(it)
                    }
                }
            }

            AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn -> {
            }

            AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced -> {
            }

            AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError -> {
            }

            // The three password errors only set linkAccountErrorState, each with its own error
            // kind.
            AccountSideEffect.EmailAccountSideEffect.OnMissingPassword -> linkAccountErrorState.value = LinkAccountEmailInputError.Blank
            AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword -> linkAccountErrorState.value = LinkAccountEmailInputError.Invalid
            AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort -> linkAccountErrorState.value = LinkAccountEmailInputError.TooShort

            is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
                // Records that the consents screen was shown for this provider, then asks the home
                // view model to switch to the consents state that the content renders full screen.
                val consentsRequest = accountSideEffect.acceptRegistrationConsentsRequestPresentationModel
                accountViewModel.onAcceptRegistrationConsentsShown(consentsRequest.socialLoginProvider)
                viewModel.showAcceptRegistrationConsents(
                    consentsRequest.uid,
                    consentsRequest.regToken,
                    consentsRequest.socialLoginProvider,
                    consentsRequest.isNewUser
                )
            }

            // The three OTP errors share the error banner, each with its own message set by its
            // helper.
            AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp -> {
                showIncorrectOtpBanner()
            }

            AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError -> {
                showTooManyRequestsBanner()
            }

            AccountSideEffect.LinkAccountsSideEffect.OtpError -> {
                showOtpErrorBanner()
            }

            AccountSideEffect.OnLoginFailed -> showGenericError()

            is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                // The account view model is told which provider's linking screen is shown before
                // the router opens it with request code 9235 and the link arguments.
                val provider = accountSideEffect.linkAccountsPresentationModel.provider

                accountViewModel.onLinkAccountsShown(provider)

                homeRouter.goToLinkAccounts(
                    9235,
                    LinkAccountsArguments(
                        accountSideEffect.linkAccountsPresentationModel.email,
                        accountSideEffect.linkAccountsPresentationModel.authToken,
                        accountSideEffect.linkAccountsPresentationModel.provider,
                    )
                )
            }
            // The home view model moves to the Facebook email warning state, which the content
            // renders full screen.
            AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError -> viewModel.showFacebookEmailError()

            // Dismissing the consents screen resumes the home view model so the home content is
            // loaded again.
            AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> viewModel.onResume()

            AccountSideEffect.AccountDisabled -> showAccountDisabledBanner.value = true
        }
    }

    /**
     * Computed on every read; always false below API 33, where notification permission is not a
     * runtime permission.
     */
    private val arePushNotificationsDisabled: Boolean
        get() =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED

    /**
     * Each error banner helper sets the text before the flag, so the banner appears with the right
     * message.
     */
    private fun showOtpErrorBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    /**
     * Resets the sheet to its spinner and resumes the home view model to reload data after the
     * signed-in user changes.
     */
    private fun refreshBottomBar() {
        bottomSheetFlow.value = BottomSheetUiModel.Loading
        viewModel.onResume()
    }

    /**
     * Lifecycle calls are forwarded to the view model, so returning to the screen always reloads
     * through onResume.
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
     * The extras are checked in order and only the first one found is acted on; for example an
     * intent with both the delete-account and the validate-email flags only shows the
     * delete-account banner.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when {
            intent.getBooleanExtra("SHOW_LOGIN_FRAGMENT", false) -> {
                // onNewIntent does not replace the activity's intent, so the login flag is copied
                // onto the stored intent, where code reading intent later can find it.
                this.intent.putExtra("SHOW_LOGIN_FRAGMENT", true)
            }

            intent.getBooleanExtra("EXTRA_DELETE_ACCOUNT_SUCCESS", false) -> {
                showDeleteAccountSuccessBanner.value = true
            }

            intent.getBooleanExtra("EXTRA_VALIDATE_EMAIL_SUCCESS", false) -> {
                // A validated email hides the pending info banner, shows the success banner and
                // records the success.
                showValidateEmailInfoBanner.value = false
                showValidatedAccountSuccessBanner.value = true
                viewModel.trackValidateEmailSuccess()
            }

            else -> {
                // Writes this launch's new-search flag back onto the stored intent; a redirect
                // happens when no new search was requested or when the new intent matches the app
                // settings deep link.
                this.intent.putExtra("INITIALIZE_NEWSEARCH", initializeNewSearch)
                if (!initializeNewSearch || NavigateToAppSettings.isDeepLinkMatched(intent)) {
                    viewModel.redirect(intent, referrer)
                }
            }
        }
    }

    /**
     * Only the type's position is kept, the same index the search component and search actions
     * use.
     */
    private fun updateQueryType(queryType: QueryType) {
        this.queryType.intValue = queryType.position
    }

    /**
     * Permission granted starts the location search; denial only clears the location search flag.
     */
    override fun onLocationPermissionGranted() = requestLocation()

    override fun onLocationPermissionDenied() {
        isLocationSearch.value = false
    }

    override fun applyAnimation() = Unit

    /**
     * Any description clears the location search flag, including one that comes from a location
     * lookup.
     */
    private fun updateLocation(description: String) {
        isLocationSearch.value = false
        locationBarText.value = description
    }

    override fun showInternetError() {}

    /**
     * Results are checked in order: the two early returns for 1892 and 1899 end handling there,
     * while every other code goes through the auth delegates, then the favorite codes, then the
     * Google delegate.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1892 opens PTA only when the result code is 1800; with any other result code it
        // falls through to the checks below.
        if (resultCode == 1800 && requestCode == 1892) {
            homeRouter.goToPta()
            return
        }

        // Request 1899 shows a toast only for result code 20005 and returns either way.
        if (requestCode == 1899) {
            if (resultCode == 20005) {
                longToast(getString(com.fenlelia.lantevex.home.ui.components.R.string.send_message_success_title))
            }
            return
        }

        when (
            val authResult = when (requestCode) {
                // Only 5942 goes to authActivityResultDelegate; every other code, including the
                // favorite and Google codes, reaches createAlertAuthResultDelegate, and a
                // NotHandled answer only logs a warning.
                5942 -> authActivityResultDelegate.onActivityResult(
                    requestCode = requestCode,
                    resultCode = resultCode,
                    data = data
                )
                else -> createAlertAuthResultDelegate.onActivityResult(
                    requestCode = requestCode,
                    resultCode = resultCode,
                    data = data
                )
            }
        ) {
            AuthActivityResultDelegate.ActivityResult.NotHandled -> Timber.w(
                "Activity result not handled: " +
                    "requestCode=$requestCode, resultCode=$resultCode"
            )

            AuthActivityResultDelegate.ActivityResult.ScreenClosed -> Unit
            // A login reported by either auth delegate tells the home view model the user is now
            // logged in.
            AuthActivityResultDelegate.ActivityResult.LoginSuccess -> viewModel.onLoggedInSuccess()
        }.let { }

        when (requestCode) {
            // 20000 comes back from the new assignation screen: one list gets a toast naming it,
            // several lists a generic toast.
            20000 -> {
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onNewSingleAssignation = { assignedListName, _, _ ->
                        longToast(
                            getString(
                                R.string.favorite_single_assignation_success_feedback,
                                assignedListName
                            )
                        )
                    },
                    onNewMultipleAssignation = { _, _ ->
                        longToast(getString(R.string.favorite_multiple_assignations_success_feedback))
                    },
                )
            }

            // 20001 comes back from the assignation screen: an empty assignation, one list or
            // several lists each get their own toast.
            20001 -> {
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onEmptyAssignation = { showFavoriteEmptyAssignationFeedback() },
                    onSingleAssignation = { assignedListName ->
                        longToast(
                            getString(
                                R.string.favorite_single_assignation_success_feedback,
                                assignedListName
                            )
                        )
                    },
                    onMultipleAssignation = {
                        longToast(getString(R.string.favorite_multiple_assignations_success_feedback))
                    },
                )
            }

            else -> {
            }
        }

        // Only request codes the Google delegate claims reach it; a sign-in still in progress is
        // ignored and every other outcome is reported to the account view model.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (
                val signInActivityResult = googleSignInActivityDelegate.onActivityResult(
                    requestCode = requestCode,
                    resultCode = resultCode,
                    data = data
                )
            ) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    Timber.i("Signed in: $signInActivityResult")
                    accountViewModel.onGoogleInfoReceived(signInActivityResult)
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit
                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> accountViewModel.onSignInCanceled()
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> accountViewModel.onSignInWithGoogleFailed()
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(signInActivityResult)
                }
            }
        }
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        longToast(getString(R.string.favorite_empty_assignation_success_feedback))
    }

    /**
     * Stored as Compose state, so the sheet's draft card recomposes with the new progress.
     */
    private fun showDraftPercentage(finishDraftUiModel: FinishDraftUiModel) {
        draftPercentage = finishDraftUiModel
    }

    /**
     * Shared generic failure toast for the network, sign-in and unknown errors handled in this
     * class.
     */
    override fun showGenericError() {
        longToast(R.string.error_generic_title)
    }

    /**
     * After the toast the view model is told, and it answers with the OnErrorAddingFavorite side
     * effect that changes the sheet's favorite state back.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(R.string.favorite_property_error_change_status)
        viewModel.onErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(R.string.favorite_property_error_change_status)
        viewModel.onErrorRemovingFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Uses the favorite of the last property action clicked; does nothing when no favorite action
     * has been clicked yet.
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
     * Builds the confirmation modal from the last clicked favorite, marked as selected under
     * favoriteId, with tracking from its page type name and channel value; without a clicked
     * action no modal appears.
     */
    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        propertyActionClicked?.let {
            confirmRemoveFavoriteModal =
                ConfirmRemoveFavoritePresentationModel(
                    it.favoriteIconPresentationModel.toSelected(favoriteId),
                    FavoriteAssignationArguments(
                        favoriteId = favoriteId,
                        tracking = FavoriteAssignationTracking(
                            it.favoriteIconPresentationModel.trackingModel.pageType.name,
                            it.favoriteIconPresentationModel.trackingModel.channel.rawValue
                        ),
                    ),
                )
        }
    }

    /**
     * The favorite action is stored before the view model is called, so the
     * FavoriteIconComposeView callbacks it triggers can read which property was clicked.
     */
    private fun onBottomSheetPropertyActionClick(propertyAction: PropertyAction) {
        when (propertyAction) {
            is PropertyAction.Favorite -> {
                propertyActionClicked = propertyAction
                when (propertyAction.action) {
                    PropertyAction.Favorite.Action.Add -> {
                        viewModel.onAddPropertyFavoritePressed(propertyAction.favoriteIcon)
                    }
                    PropertyAction.Favorite.Action.Remove -> {
                        viewModel.onRemovePropertyFavoritePressed(propertyAction.favoriteIcon)
                    }
                }
            }

            is PropertyAction.Share -> {
                // Sharing passes the generic sharing text and title of the clicked property to the
                // share route.
                homeRouter.goToShare(
                    ShareArgument(
                        genericSharingText = propertyAction.iconShare.genericSharing.text,
                        title = propertyAction.iconShare.title
                    )
                )
            }
        }
    }

    /**
     * The request listener is created with the binding's root view and the permission listener
     * reports back to this activity, so both must exist before startLocationAcquisition runs.
     */
    private fun initLocationPermissionRequestListeners() {
        locationPermissionRequestListener = LocationPermissionRequestListener(
            this,
            binding.root
        )
        locationPermissionListener = LocationPermissionListener(this)
        locationPermissionListener.locationActionListener = this
    }

    /**
     * Called by the search component's location button; the permission outcome comes back through
     * onLocationPermissionGranted or onLocationPermissionDenied.
     */
    internal fun startLocationAcquisition() =
        locationPermissionRequestListener.requestLocationPermission(
            locationPermissionListener
        )

    /**
     * Marks the search as location based before asking the view model for the location, whose
     * description later arrives as an UpdateLocation side effect.
     */
    private fun requestLocation() {
        isLocationSearch.value = true
        viewModel.onLocationRequested()
    }

    /**
     * Called by the router with results from favorite navigation; each case shows the matching
     * toast, the single case with the assigned list's name.
     */
    internal fun onNavigationResult(result: HomePropertyResult) {
        when (result) {
            HomePropertyResult.EmptyAssignation -> showFavoriteEmptyAssignationFeedback()
            HomePropertyResult.MultipleAssignation -> longToast(
                getString(R.string.favorite_multiple_assignations_success_feedback)
            )

            is HomePropertyResult.SingleAssignation -> longToast(
                getString(R.string.favorite_single_assignation_success_feedback, result.listName)
            )
        }
    }

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK clears the existing task and starts this activity as
         * its new root, with the new-search flag as an extra.
         */
        fun getIntent(context: Context, initializeSearch: Boolean): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("INITIALIZE_NEWSEARCH", initializeSearch)
            }
        }

        /**
         * Builds an intent that carries the given data URI and, when present, the extras, without
         * setting any launch flags.
         */
        fun getIntent(
            context: Context,
            data: Uri?,
            extras: Bundle?
        ): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                this.data = data
                if (extras != null) {
                    putExtras(extras)
                }
            }
        }
    }
}
