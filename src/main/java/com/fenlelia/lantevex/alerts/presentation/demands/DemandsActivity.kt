/*
 * Hosts the alerts bottom-bar tab as a Compose screen. When the news-feed feature flag is on, it
 * shows a two-tab row (alerts and novelties) driven by NoveltiesViewModel state; when it is off,
 * it shows DemandsScreen alone. onCreate sets up the binding, resolves the routers and builds the
 * UI, then starts collecting account results and hands DemandsViewModel arguments read from the
 * launching intent. Side effects from the news-feed, contact-bar and favorite-icon view models
 * become router calls, toasts, a confirmation modal or an auto-dismissing banner. Navigation
 * results come back through two callbacks, and lifecycle and auth hooks refresh the demands data
 * only while alerts is the visible tab.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.demands.screen.DemandsScreen
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.NoveltiesState
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.NoveltiesViewModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.newsfeed.presentation.NewsFeedScreen
import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedLastSearchPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedSideEffect
import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedViewModel
import com.fenlelia.lantevex.newsfeed.router.NewsFeedResult
import com.fenlelia.lantevex.newsfeed.router.NewsFeedRouter
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexTabRow
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.NewsFeedFeature
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult
import com.zalsafen.lantevex.navigation.property.PropertyRecommendationsNavigator
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom-bar activity for the alerts tab; it also receives login and sign-in outcomes through
 * AccountActionCallbacks and forwards them to DemandsViewModel.
 */
class DemandsActivity : BottomBarActivity(), AccountActionCallbacks {

    companion object {
        const val DEEPLINK_ID = "DeepLinkId"

        /**
         * Builds on buildIntent and adds the flags and extras a push needs. FLAG_ACTIVITY_NEW_TASK
         * lets the intent start from a context that is not an activity. The push model and view
         * model travel as extras, so their types must be parcelable or serializable for these
         * putExtra overloads to compile.
         */
        fun buildIntentFromPush(
            context: Context,
            demandsPushDomainModel: DemandsPushDomainModel,
            alertsPushViewModel: AlertsPushViewModel
        ): Intent {
            return buildIntent(context).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The request code is an Int, so the String-only extras map built in onCreate
                // drops it, along with the two model extras below; they are not part of the
                // demands arguments.
                putExtra("NotificationType", NotificationType.DEMANDS.requestCode)
                putExtra("push", demandsPushDomainModel)
                putExtra("alerts_push_view_model", alertsPushViewModel)
            }
        }

        /**
         * Plain explicit intent with no extras; callers such as buildIntentFromPush add their own.
         */
        fun buildIntent(context: Context) = Intent(context, DemandsActivity::class.java)
    }

    /**
     * Read at several points: it picks between the tabbed layout and the single DemandsScreen, and
     * whether the alerts-tab check in onResume and the auth callbacks applies at all.
     */
    private val newsFeedFeature: NewsFeedFeature by inject()

    /**
     * Created lazily on first access, with this activity as its parameter; it backs the novelties
     * tab and also receives favorite updates from the favorite side-effect handler.
     */
    private val newsFeedViewModel: NewsFeedViewModel by viewModel {
        parametersOf(
            this
        )
    }

    /**
     * The function reference passed here lets navigation started by the demands view model report
     * back through onDemandsActivityResultCallback.
     */
    private val demandsViewModel: DemandsViewModel by viewModel {
        parametersOf(
            this,
            ::onDemandsActivityResultCallback
        )
    }

    /**
     * Its UiState decides whether the tabbed layout, a loading indicator or an error text is
     * shown, and its data carries the badge flags for both tabs.
     */
    private val noveltiesViewModel: NoveltiesViewModel by viewModel()
    /**
     * Index 0 is the alerts tab and index 1 is novelties. These must match the order of listOfTabs
     * passed to LantevexTabRow, and the screen opens on alerts.
     */
    private val selectedTab: MutableIntState = mutableIntStateOf(0)

    /**
     * Both view models take the activity as a parameter; their side effects are collected in
     * setupUi and turned into navigation, toasts, the modal or the banner.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(this) }

    /**
     * Compose-observed: a non-null value shows the remove-favorite confirmation modal. It is set
     * by the AskForRemoveFavoriteConfirmation side effect and reset to null by every modal action,
     * which hides the modal on the next recomposition.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)
    /**
     * Text shown by AutoDismissBannerComposeComponent; every handler writes it before setting
     * bannerVisibility so the banner appears with the new message.
     */
    private val bannerMessage: MutableState<String> = mutableStateOf("")
    /**
     * Set to true to show the banner; the banner component's auto-hide callback sets it back to
     * false.
     */
    private val bannerVisibility: MutableState<Boolean> = mutableStateOf(false)
    /**
     * A plain field, not Compose state, so writing it alone does not recompose anything. It is
     * only picked up when the banner recomposes because bannerMessage or bannerVisibility changed,
     * which is why the favorite-removed handler sets it before showing the banner.
     */
    private var isSuccessBannerType: Boolean = true

    /**
     * Assigned in onCreate; the side-effect handlers and result callbacks that use these routers
     * run only after that, and any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var newsFeedRouter: NewsFeedRouter
    private lateinit var propertyRecommendationsRouter: PropertyRecommendationsNavigator

    /**
     * Compared with selectedTab.intValue to decide which tab content is composed and whether
     * lifecycle refreshes run.
     */
    private var alertsTabIndex = 0
    private val noveltiesTabIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because viewProvider reads the lateinit binding, and it
        // must be set before anything asks the provider for the view.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup runs only when the base class already has a view.
        currentView?.let { configureEdgeToEdge(it) }

        // Both routers come from the activity's Koin scope with this activity as a parameter; the
        // news-feed router also receives onActivityResultCallback so the results it delivers reach
        // the banner and favorite handling below.
        newsFeedRouter = getKoinScope().get<NewsFeedRouter> { parametersOf(this, ::onActivityResultCallback) }
        propertyRecommendationsRouter = getKoinScope().get<PropertyRecommendationsNavigator> { parametersOf(this) }

        // Runs after the routers are assigned, so the side-effect handlers registered inside can
        // use them.
        setupUi()

        // Initialising the delegate returns the stream of account effects that the coroutine below
        // collects.
        val effect = accountDelegate.init()

        // repeatOnLifecycle(CREATED) runs the collection while the activity is at least created
        // and cancels it when the lifecycle falls below that state, so account results are not
        // collected after destruction.
        lifecycleScope.launch {
            this@DemandsActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                AccountResultCollection(effect, this@DemandsActivity).collectResults()
            }
        }

        // The extras map keeps only String values. For example, extras {"uri"="x",
        // "NotificationType"=3, "source"="s"} become {"uri" to "x", "source" to "s"}. Null extras
        // give an empty map, and a missing URI is passed as an empty string.
        demandsViewModel.onViewCreated(
            demandsViewModel.buildDemandsArguments(
                referrer = ActivityCompat.getReferrer(this)?.toString(),
                extras = intent.extras?.let { bundle ->
                    bundle.keySet().mapNotNull { key ->
                        (bundle.get(key) as? String)?.let { key to it }
                    }.toMap()
                } ?: emptyMap(),
                uri = getExtraUri(intent).orEmpty(),
                fromBrazeNotification = fromBrazeNotification()
            )
        )

        // News-feed side effects are subscribed only when the flag is on; each navigation effect
        // maps one-to-one to a news-feed or recommendations router call.
        if (newsFeedFeature.isEnabled)
            newsFeedViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
                when (sideEffect) {
                    NewsFeedSideEffect.NavigateToResultList -> newsFeedRouter.goToPropertiesList()
                    NewsFeedSideEffect.NavigateToNewSearch -> newsFeedRouter.goToNewSearch()
                    is NewsFeedSideEffect.NavigateToFavorites -> newsFeedRouter.goToFavorites(sideEffect.favoriteArguments)
                    is NewsFeedSideEffect.NavigateToDetail -> propertyRecommendationsRouter.goToDetail(sideEffect.propertyKeyViewModel)
                    is NewsFeedSideEffect.NavigateToPropertyShare -> propertyRecommendationsRouter.goToShare(sideEffect.shareArgument)
                }
            }
    }

    /**
     * The lambda reads binding when it is called, which is why onCreate inflates binding before
     * calling super.
     */
    override val viewProvider = ViewProvider.ByViewBinding { binding }
    override val tab = Tab.Alerts

    private lateinit var binding: ActivityComposeBottombarBinding
    /**
     * Resolved lazily with this activity and a fixed number as parameters; the first access
     * happens at accountDelegate.init() in onCreate.
     */
    internal val accountDelegate: AccountDelegate by inject {
        parametersOf(this, 1802)
    }

    /**
     * With the flag on and novelties visible (selectedTab 1 against alertsTabIndex 0), the refresh
     * is skipped; with the flag off, every resume refreshes the demands data.
     */
    override fun onResume() {
        super.onResume()
        if (newsFeedFeature.isEnabled && selectedTab.intValue != alertsTabIndex) return
        demandsViewModel.onViewShown()
    }

    /**
     * Uses the same check as onResume: a successful sign-in refreshes the demands only when alerts
     * is visible or the tabs are disabled.
     */
    override fun onAuthSuccess() {
        if (newsFeedFeature.isEnabled && selectedTab.intValue != alertsTabIndex) return
        demandsViewModel.onViewShown()
    }

    /**
     * Both resource arguments are ignored; the demands view model shows its own generic error,
     * again only when the alerts content is visible.
     */
    override fun onAuthError(
        @StringRes authGenericError: Int?,
        @StringRes bannerFeedbackUnderstoodButton: Int?
    ) {
        if (newsFeedFeature.isEnabled && selectedTab.intValue != alertsTabIndex) return
        demandsViewModel.showGenericError()
    }

    /**
     * UserLogged and the USER_DISCONNECT broadcast map to login and logout on the demands view
     * model; other broadcast values and other event types do nothing.
     */
    override fun eventReceived(event: Any) {
        when (event) {
            is UserLogged -> demandsViewModel.onUserLoggedIn()
            is BroadcastMessages -> {
                when (event) {
                    BroadcastMessages.USER_DISCONNECT -> demandsViewModel.onUserLoggedOut()
                    else -> {}
                }
            }
        }
    }

    /**
     * Pins the bottom of the Compose view to the top of the bottom bar so the content ends above
     * the bar instead of running underneath it.
     */
    private fun setupUi() = with(binding) {
        composeView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToTop = R.id.bottomBar
        }

        composeView.setContent {
            RETheme {
                if (newsFeedFeature.isEnabled) {
                    // Collected with lifecycle awareness, so the tab row and badges update from
                    // NoveltiesViewModel only while the activity is at least started.
                    val state by noveltiesViewModel.state.collectAsStateWithLifecycle()

                    // Keyed on the selected index, so it restarts on every tab switch. It tells
                    // the novelties view model which tab is active and refreshes the demands data
                    // when alerts is chosen.
                    LaunchedEffect(selectedTab.intValue) {
                        when (selectedTab.intValue) {
                            alertsTabIndex -> {
                                demandsViewModel.onViewShown()
                                noveltiesViewModel.onTabSelected(alertsTabIndex)
                            }

                            noveltiesTabIndex -> {
                                noveltiesViewModel.onTabSelected(noveltiesTabIndex)
                            }
                        }
                    }

                    // Only Success shows the tab layout; Initial shows a loading indicator and
                    // Error shows plain text.
                    when (val stateValue = state) {
                        is BaseViewModel.UiState.Success<NoveltiesState> -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = topPadding),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                // The modal exists only while the field is non-null. Its removal
                                // callbacks are remembered per modal value, so they always act on
                                // the favorite that raised the confirmation.
                                confirmRemoveFavoriteModal?.let { modal ->
                                    LantevexConfirmRemoveFavoriteModal(
                                        mutableStateOf(confirmRemoveFavoriteModal != null),
                                        onTotalRemoveClick = remember(this@DemandsActivity, modal) {
                                            {
                                                // Full removal goes through the favorite view model;
                                                // its FavoriteRemoved side effect later updates the
                                                // feed and shows the success banner.
                                                favoriteIconViewModel.confirmRemoveFavorite(
                                                    modal.favoriteIconPresentationModel
                                                )
                                                confirmRemoveFavoriteModal = null
                                            }
                                        },
                                        onPartialRemoveClick = remember(this@DemandsActivity, modal) {
                                            {
                                                // Partial removal opens the favorites list with the
                                                // modal's assignment arguments instead of removing
                                                // the favorite.
                                                newsFeedViewModel.navigateToFavorites(
                                                    modal.favoriteAssignationArguments
                                                )
                                                confirmRemoveFavoriteModal = null
                                            }
                                        },
                                        onCancelClick = remember(this@DemandsActivity) {
                                            { confirmRemoveFavoriteModal = null }
                                        },
                                        onDismissClick = remember(this@DemandsActivity) {
                                            { confirmRemoveFavoriteModal = null }
                                        }
                                    )
                                }

                                // The position of each entry in tabsContent is its tab index, so
                                // the alerts entry must stay first and the novelties entry second
                                // to match alertsTabIndex and noveltiesTabIndex.
                                LantevexTabRow(
                                    selectedIndex = selectedTab,
                                    tabsContent = listOf(
                                        {
                                            // The alerts tab is highlighted when selected and
                                            // shows a bubble when the novelties state reports
                                            // demandsBadge.
                                            AlertsTab(selectedTab.intValue == alertsTabIndex, stateValue.data.demandsBadge)
                                        },
                                        {
                                            Box(
                                                modifier = Modifier
                                                    .height(48.dp)
                                                    .fillMaxWidth(),
                                                contentAlignment = Alignment.TopStart
                                            ) {
                                                // Uppercased with Locale.ROOT so the result does not
                                                // depend on the device locale; for example, Turkish
                                                // casing would otherwise turn i into a dotted
                                                // capital İ.
                                                Text(
                                                    text = stringResource(com.fenlelia.lantevex.newsfeed.presentation.R.string.newsfeed_tab_title)
                                                        .uppercase(Locale.ROOT),
                                                    modifier = Modifier.align(Alignment.Center),
                                                    style = if (selectedTab.intValue == noveltiesTabIndex) {
                                                        RETheme.typography.smallSubhead
                                                    } else {
                                                        RETheme.typography.small
                                                    }
                                                )

                                                // The small notification bubble sits at the
                                                // top-right of the tab while newsFeedBadge is true.
                                                if (stateValue.data.newsFeedBadge) {
                                                    LantevexBubble(
                                                        bubbleType = BubbleType.notificationSmall,
                                                        modifier = Modifier
                                                            .align(Alignment.TopEnd)
                                                            .padding(end = 8.dp),
                                                    )
                                                }
                                            }
                                        }
                                    )
                                )

                                // Novelties content: the news feed plus the banner, stacked in one
                                // full-size box so the banner overlays the feed.
                                if (selectedTab.intValue == noveltiesTabIndex) {
                                    Box(
                                        modifier = Modifier.fillMaxSize()
                                    ) {
                                        // Collected inside the novelties branch, so the news-feed
                                        // state is observed only while that tab is on screen.
                                        val newsFeedState = newsFeedViewModel.state.collectAsStateWithLifecycle().value
                                        // Screen callbacks forward to view models. Call and
                                        // message actions first record the lead on the news-feed
                                        // view model, then let the contact-bar view model decide
                                        // where to go, which arrives as a ContactBarSideEffect.
                                        NewsFeedScreen(
                                            uiState = newsFeedState,
                                            onNewSearchButtonClicked = { newsFeedViewModel.onNewSearchButtonClicked() },
                                            onSearchSeeAdsClicked = { presentationModel: NewsFeedLastSearchPresentationModel ->
                                                newsFeedViewModel.onSearchSeeAdsClicked(presentationModel)
                                            },
                                            onPropertyClicked = { property: PropertyRecommendationItemPresentationModel ->
                                                newsFeedViewModel.onPropertyClicked(property)
                                            },
                                            onShareClicked = { recommendedItem: PropertyRecommendationItemPresentationModel ->
                                                val iconShare: PropertyIconSharePresentationModel? = recommendedItem.iconShare
                                                if (iconShare != null) {
                                                    // Sharing happens only when the recommended item has
                                                    // share data; items without iconShare ignore the
                                                    // click.
                                                    newsFeedViewModel.onRecommendedSharedPropertyShareClicked(iconShare)
                                                }
                                            },
                                            onCallPhoneClicked = { contactBarPresentationModel: ContactBarPresentationModel ->
                                                newsFeedViewModel.onLeadSent(
                                                    contactBarPresentationModel.contactTrack.propertyKeyPresentationModel
                                                )
                                                contactBarViewModel.onClickContactPhoneCall(contactBarPresentationModel)
                                            },
                                            onSendMessageClicked = { contactBarPresentationModel: ContactBarPresentationModel ->
                                                newsFeedViewModel.onLeadSent(
                                                    contactBarPresentationModel.contactTrack.propertyKeyPresentationModel
                                                )
                                                contactBarViewModel.onClickSendContactMessage(contactBarPresentationModel, false)
                                            },
                                            onFavoriteClicked = { favoriteIconPresentationModel: FavoriteIconPresentationModel ->
                                                favoriteIconViewModel.onClickFavorite(favoriteIconPresentationModel)
                                            },
                                            onRetryClicked = { newsFeedViewModel.onRetryClicked() }
                                        )
                                        // Shows bannerMessage while bannerVisibility is true,
                                        // styled as success or error from isSuccessBannerType, and
                                        // sets visibility back to false once its auto-hide delay
                                        // ends.
                                        AutoDismissBannerComposeComponent(
                                            bannerVisibility = bannerVisibility,
                                            lifecycleScope = lifecycleScope,
                                            content = bannerMessage.value,
                                            bannerType = if (isSuccessBannerType) BannerViewType.success else BannerViewType.error,
                                            onAutoHideDelay = { bannerVisibility.value = false }
                                        )
                                    }
                                    // Runs each time the novelties branch enters composition with
                                    // the index as key, so the news feed is refreshed whenever the
                                    // user switches to it.
                                    LaunchedEffect(selectedTab.intValue) {
                                        newsFeedViewModel.onViewShown()
                                    }
                                } else {
                                    // The alerts branch refreshes the demands data on entry, in
                                    // the same way as the novelties branch above.
                                    LaunchedEffect(selectedTab.intValue) {
                                        demandsViewModel.onViewShown()
                                    }
                                    // isTopBarInContent is true here because the tab row above
                                    // already occupies the top. Match-count changes are pushed to
                                    // the bottom bar's alerts badge.
                                    DemandsScreen(
                                        viewModel = demandsViewModel,
                                        isTopBarInContent = true,
                                        onMatchedPropertiesChange = bottomBarComponent::setAlertsBadge,
                                        onLoginWithEmailPressed = { accountDelegate.onContinueWithoutEmailPressed() },
                                        onSignInWithFacebookPressed = { accountDelegate.onSignInWithFacebookPressed(this@DemandsActivity) },
                                        onSignInWithGooglePressed = { accountDelegate.onSignInWithGooglePressed(this@DemandsActivity) },
                                    )
                                }
                            }
                        }

                        // Shown until the novelties view model produces its first state.
                        BaseViewModel.UiState.Initial -> {
                            LantevexLoading()
                        }

                        is BaseViewModel.UiState.Error -> {
                            // Any novelties error replaces the whole tabbed layout with this text.
                            Text("ERROR")
                        }
                    }
                } else {
                    // Flag off: DemandsScreen fills the view on its own, with isTopBarInContent
                    // false because there is no tab row, and with the same account and badge
                    // wiring as the tabbed branch.
                    DemandsScreen(
                        viewModel = demandsViewModel,
                        isTopBarInContent = false,
                        onMatchedPropertiesChange = bottomBarComponent::setAlertsBadge,
                        onLoginWithEmailPressed = { accountDelegate.onContinueWithoutEmailPressed() },
                        onSignInWithFacebookPressed = { accountDelegate.onSignInWithFacebookPressed(this@DemandsActivity) },
                        onSignInWithGooglePressed = { accountDelegate.onSignInWithGooglePressed(this@DemandsActivity) },
                    )
                }
            }

            // Only the three navigation side effects do anything, each passed to the news-feed
            // router; the one-click lead and duplicate effects are listed so every case is
            // covered, and they do nothing.
            contactBarViewModel.sideEffect.handleSideEffect(
                lifecycleScope,
                this@DemandsActivity
            ) { sideEffect ->
                when (sideEffect) {
                    is ContactBarSideEffect.GoToCallPhone -> newsFeedRouter.goToCallPhone(
                        sideEffect.phoneNumber
                    )

                    is ContactBarSideEffect.GoToContactActivity -> newsFeedRouter.goToContactForm(
                        sideEffect.arguments
                    )

                    is ContactBarSideEffect.GoToExternalUrlContact -> newsFeedRouter.goToExternalUrlContact(
                        sideEffect.url
                    )

                    is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {}

                    is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {}

                    ContactBarSideEffect.OneClickLeadCreateAlertError,
                    ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {}

                    is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully,
                    ContactBarSideEffect.OnOneClickLegalMessageSentError -> {}

                    is ContactBarSideEffect.ShowDuplicatesAfterContact -> {}
                }
            }

            // Errors become long toasts, a removal request opens the confirmation modal, a
            // logged-out user is sent to login, and add or remove results update the feed.
            favoriteIconViewModel.sideEffect.handleSideEffect(
                lifecycleScope,
                this@DemandsActivity
            ) { sideEffect ->
                when (sideEffect) {
                    is FavoriteIconSideEffect.AddFavoriteError ->
                        longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)

                    is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation ->
                        confirmRemoveFavoriteModal = sideEffect.presentationModel

                    is FavoriteIconSideEffect.UserNotLogged -> newsFeedRouter.goToLogin()

                    is FavoriteIconSideEffect.FavoriteAdded -> {
                        // The feed is updated first so the heart state changes, then favorites
                        // opens with the new favorite's arguments.
                        newsFeedViewModel.onFavoriteUpdated(sideEffect.presentationModel.selectedModel)
                        newsFeedViewModel.navigateToFavorites(sideEffect.presentationModel.arguments)
                    }

                    is FavoriteIconSideEffect.FavoriteRemoved -> {
                        // Removal updates the feed item, then sets the message and a success type
                        // before making the banner visible.
                        newsFeedViewModel.onFavoriteUpdated(sideEffect.unSelectedModel)
                        bannerMessage.value =
                            getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback)
                        isSuccessBannerType = true
                        bannerVisibility.value = true
                    }

                    is FavoriteIconSideEffect.RemoveFavoriteError ->
                        longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
                }
            }
        }
    }

    /**
     * A frequency update carries its new value back to the demands view model, and a failed update
     * triggers its failure path.
     */
    private fun onDemandsActivityResultCallback(demandsNavigatorResult: DemandsNavigatorResult) {
        when (demandsNavigatorResult) {
            is DemandsNavigatorResult.FrequencyUpdated -> demandsViewModel.onUpdateFrequencySuccess(
                demandsNavigatorResult.frequency
            )

            DemandsNavigatorResult.FrequencyUpdateError -> demandsViewModel.onUpdateFrequencyFailure()
        }
    }

    /**
     * Compares the "source" extra with a fixed marker string; missing extras or a missing key give
     * null, which never equals it, so the result is false.
     */
    private fun fromBrazeNotification(): Boolean {
        return intent.extras?.getString("source") == "Appboy"
    }

    /**
     * The "uri" extra is preferred; when it is missing, or nullIfEmpty turns it into null, the
     * intent's data URI string is used instead. Null is returned when neither exists, and the
     * caller turns that into an empty string.
     */
    private fun getExtraUri(intent: Intent?): String? {
        return intent?.extras?.getString("uri")
            ?.nullIfEmpty()
            ?: intent?.data?.toString()
    }

    /**
     * Handles results delivered through the news-feed router. The three assignment results only
     * set the message and show the banner; isSuccessBannerType keeps whatever value it already
     * has.
     */
    private fun onActivityResultCallback(newsFeedResult: NewsFeedResult) {
        when (newsFeedResult) {
            is NewsFeedResult.EmptyAssignation -> {
                bannerMessage.value =
                    getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback)
                bannerVisibility.value = true
            }

            is NewsFeedResult.MultipleAssignation -> {
                bannerMessage.value =
                    getString(com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback)
                bannerVisibility.value = true
            }

            is NewsFeedResult.SingleAssignation -> {
                // The single-assignment text is formatted with the list name, so the banner names
                // the list the favorite was added to.
                bannerMessage.value =
                    getString(
                        com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                        newsFeedResult.listName
                    )
                bannerVisibility.value = true
            }

            is NewsFeedResult.OnContactSentWithFavorite -> {
                // The favorite id created during contact is passed to the news feed so it can
                // reflect the new favorite.
                newsFeedViewModel.onFavoriteAfterContact(newsFeedResult.favoriteId)
            }

            // Phone-call and plain-contact results need no follow-up here.
            NewsFeedResult.OnCallPhoneSent -> {}

            NewsFeedResult.LoginSuccessAfterFavorite -> {
                // After a login started by a favorite tap, the favorite view model is told so it
                // can continue with that favorite action.
                favoriteIconViewModel.onLoginSuccess()
            }

            NewsFeedResult.OnContactSent -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The account delegate sees the result before the base class handles it, so sign-in flows
        // started through the delegate get their outcome.
        accountDelegate.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The alerts tab header is a bell icon and an uppercased label, both tinted and styled by
     * selection, in a 48 dp box that matches the novelties header, with an optional notification
     * bubble at the top-right.
     */
    @Composable
    private fun AlertsTab(selected: Boolean, bubbleState: Boolean) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp
                )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_alert_bell),
                    contentDescription = null,
                    tint = if (selected) {
                        RETheme.colors.colorPrimary
                    } else {
                        RETheme.colors.colorOnSurface
                    }
                )

                Text(
                    text = stringResource(R.string.novelties_tab_demands)
                        .uppercase(Locale.ROOT),
                    style = if (selected) {
                        RETheme.typography.smallSubhead
                    } else {
                        RETheme.typography.small
                    }
                )
            }

            if (bubbleState) {
                LantevexBubble(
                    bubbleType = BubbleType.notificationSmall,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 8.dp)
                )
            }
        }
    }
}
