/*
 * Shows the favorites of one named list as markers on a map, with a bottom sheet card for the
 * marker the user selects. In onCreate the navigator is resolved first, then the favorites state
 * stream, the favorites side effects and the contact bar side effects are collected, and finally
 * the favorites are requested. The mutable states held by the activity link these pieces.
 * selectedPointState drives both the sheet's expand or hide and the sheet's card. The banner
 * states are set by the side effect handlers and read by the banner composables. Results coming
 * back from navigated screens arrive through onActivityResultCallback.
 */
package com.zalsafen.lantevex.favorites.ui.map.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.common.view.viewmodel.FavoriteCardViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesErrorBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesSuccessBannerComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesUserNotLoggedComposeComponent
import com.zalsafen.lantevex.favorites.ui.map.view.components.FavoritesCardMapComposeComponent
import com.zalsafen.lantevex.favorites.ui.map.view.viewmodel.FavoriteMapSideEffect
import com.zalsafen.lantevex.favorites.ui.map.view.viewmodel.FavoriteMapState
import com.zalsafen.lantevex.favorites.ui.map.view.viewmodel.FavoritesMapViewModel
import com.zalsafen.lantevex.map.view.compose.components.GoogleMapComponentScreen
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.map.view.compose.model.PropertyAction
import com.zalsafen.lantevex.map.view.compose.model.PropertyActions
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigatorResultCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class FavoritesMapActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any handler that uses it is registered; reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var navigator: FavoritesMapNavigator

    private val viewModel by viewModel<FavoritesMapViewModel>()

    /**
     * Receives the activity as a Koin parameter; in this class it is used only for the share
     * action on the sheet card.
     */
    private val cardViewModel by viewModel<FavoriteCardViewModel> {
        parametersOf(this@FavoritesMapActivity)
    }

    private val contactBarViewModel by viewModel<ContactBarViewModel> {
        parametersOf(this@FavoritesMapActivity)
    }

    /**
     * Written with the tracking model of the favorite icon each time a favorite is removed from
     * the sheet card.
     */
    private var favoriteIconTrack = mutableStateOf<FavoriteIconTrackModel?>(null)

    /**
     * Success and error visibility are always set as opposites by the two removal handlers, so at
     * most one of them is raised by those handlers.
     */
    private val bannerSuccessVisibility = mutableStateOf(false)
    private val bannerErrorVisibility = mutableStateOf(false)
    /**
     * One message shared by both banners; each removal handler overwrites it before raising its
     * own banner.
     */
    private val bannerMessage = mutableStateOf<String?>(null)
    /**
     * Raised when the navigator reports that duplicate contacts were sent, and passed as state to
     * ContactsSentSuccessBanner.
     */
    private val duplicatesAdsContactSentFeedback = mutableStateOf(false)

    /**
     * A non-null value means a marker is selected: the sheet expands and shows that point's card.
     * Null hides the sheet. It is cleared on a swipe to hidden, on favorite removal and on an
     * assignation change coming back from detail.
     */
    internal val selectedPointState: MutableState<MapUiModel?> = mutableStateOf(null)

    /**
     * Read from the intent extra "EXTRA_LIST_NAME"; used as the top bar title and formatted into
     * both banner messages.
     */
    private val listName by StringExtraDelegate("EXTRA_LIST_NAME")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity and a reference to onActivityResultCallback are handed to the navigator,
        // which is how results from launched screens flow back into this class.
        navigator = getKoinScope()
            .get<FavoritesMapNavigator> { parametersOf(this, ::onActivityResultCallback) }

        // Every emitted UI state calls setContent again, so the whole tree is rebuilt around the
        // latest uiState rather than observed inside one composition.
        handleState(
            viewModel.state,
            lifecycleScope,
            lifecycle
        ) { uiState ->
            setContent {
                RETheme {
                    val density = LocalDensity.current
                    // The SheetState is remembered against the density, so it is recreated only
                    // when the density changes. The pixel thresholds are computed with that
                    // density.
                    val scaffoldState = rememberBottomSheetScaffoldState(
                        bottomSheetState = remember(density) { SheetState(
                            skipPartiallyExpanded = false,
                            // Material3's own sheet thresholds (56dp positional, 125dp velocity).
                            positionalThreshold = with(density) { { 56.dp.toPx() } },
                            velocityThreshold = with(density) { { 125.dp.toPx() } },
                            initialValue = SheetValue.Hidden,
                            confirmValueChange = {
                                if (it == SheetValue.Hidden) {
                                    // A swipe to Hidden clears the selection, which keeps the
                                    // sheet content and the LaunchedEffect below consistent with
                                    // what the user sees. Returning true always allows the change.
                                    selectedPointState.value = null
                                }
                                true
                            },
                        ) }
                    )

                    // Keyed on the selected point, so it reruns on every change. For example,
                    // tapping marker A expands the sheet; tapping marker B reruns expand with B's
                    // card; swiping down nulls the value through confirmValueChange and reruns the
                    // effect with hide.
                    LaunchedEffect(selectedPointState.value) {
                        if (selectedPointState.value != null) {
                            scaffoldState.bottomSheetState.expand()
                        } else {
                            scaffoldState.bottomSheetState.hide()
                        }
                    }

                    FavoritesMapScreen(
                        state = scaffoldState,
                        uiState
                    )
                }
            }
            // Runs after each setContent; it is skipped while getCurrentView returns null.
            getCurrentView()?.let { configureEdgeToEdge(it) }
        }

        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is FavoriteMapSideEffect.NavigateToSingleDetail -> {
                    // Opens the detail screen for the tapped property's key. A change made there
                    // returns through onActivityResultCallback.
                    navigator.goToPropertySingleDetail(it.propertyKey)
                }

                FavoriteMapSideEffect.UpdateFavoriteAssignation -> {
                    // Sets the same result code that a successful removal sets.
                    setResult(20002)
                }

                is FavoriteMapSideEffect.RemoveFavoriteError -> {
                    // The error handler raises the error banner and sets no activity result.
                    onRemoveFavoriteFromListError()
                }

                FavoriteMapSideEffect.RemoveFavoriteFromListSuccess -> {
                    onRemoveFavoriteFromListSuccessful()
                }
            }
        }

        // Only the three navigation effects are acted on; every other contact bar side effect is
        // ignored by the else branch.
        handleSideEffect(contactBarViewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is ContactBarSideEffect.GoToCallPhone -> {
                    navigator.goToCallPhone(
                        phone = it.phoneNumber
                    )
                }

                is ContactBarSideEffect.GoToContactActivity -> {
                    navigator.goToContactActivity(
                        input = it.arguments
                    )
                }

                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    navigator.goToExternalUrlContact(
                        url = it.url
                    )
                }

                else -> Unit
            }
        }

        // Called last, after the navigator and the three collectors are in place.
        viewModel.getAllFavorites()
    }

    /**
     * Wraps the scaffold in a Box. The success content shows either the map with its banners or
     * the not-logged view. The error content is empty. The sheet shows a card only while a point
     * is selected.
     */
    @Composable
    private fun FavoritesMapScreen(state: BottomSheetScaffoldState, uiState: BaseViewModel.UiState<Nothing, FavoriteMapState>) {
        Box {
            LantevexScaffold(
                modifier = Modifier.padding(top = topPadding),
                uiState = uiState,
                topBar = {
                    TopBarComponent(
                        title = RawString(listName),
                        onBackClick = { finish() }
                    )
                },
                successContent = { successResult ->
                    when (successResult) {
                        is FavoriteMapState.Favorites -> {
                            // The mutable selection state itself is passed rather than its value,
                            // so the map component can change the selection that drives the sheet.
                            GoogleMapComponentScreen(
                                content = {
                                    FavoritesSuccessBannerComposeComponent(
                                        body = bannerMessage.value,
                                        bannerVisibility = bannerSuccessVisibility,
                                        lifecycleScope = lifecycleScope
                                    )
                                    FavoritesErrorBannerComposeComponent(
                                        body = bannerMessage.value,
                                        bannerVisibility = bannerErrorVisibility
                                    )
                                    ContactsSentSuccessBanner(
                                        visible = duplicatesAdsContactSentFeedback
                                    )
                                },
                                selectedPoint = selectedPointState,
                                mapUiModels = successResult.favorites
                            )
                        }

                        FavoriteMapState.UserNotLogged -> {
                            // The not-logged view is shown here without its register button.
                            FavoritesUserNotLoggedComposeComponent(showRegisterButton = false)
                        }
                    }
                },
                errorContent = {},
                scaffoldState = state,
                sheetContent = {
                    selectedPointState.value?.let { selectedPoint ->
                        FavoritesCardMapComposeComponent(
                            propertyItemMapViewModel = selectedPoint.propertyItemMapViewModel,
                            actions = listOf(
                                PropertyActions.Share,
                                PropertyActions.Favorite
                            ),
                            onPropertyClick = {
                                viewModel.onPropertyClick(it)
                            },
                            onPropertyActionClick = {
                                when (it) {
                                    is PropertyAction.Discard -> {
                                        // Nothing, discards not applied in Favorites
                                    }

                                    is PropertyAction.Favorite -> {
                                        // The selection is cleared first, so the sheet hides
                                        // before the removal result comes back as a side effect.
                                        selectedPointState.value = null
                                        favoriteIconTrack.value = it.favoriteIcon.favoriteIconTrack
                                        // Assumes a favorite action from this card carries a
                                        // Selected icon. Any other subtype would make this cast
                                        // throw ClassCastException.
                                        viewModel.removeFavorite(it.favoriteIcon as FavoriteIconButtonUiModel.Selected)
                                    }

                                    is PropertyAction.Share -> {
                                        // Share clicks are delegated to the card view model, not
                                        // the map view model.
                                        cardViewModel.onShareClick(it.shareIcon)
                                    }
                                }
                            },
                            onClickMessageButton = { contactModel ->
                                contactBarViewModel.onClickSendContactMessage(
                                    contactBarPresentationModel = contactModel,
                                    false
                                )
                            },
                            onClickPhoneButton = {
                                contactBarViewModel.onClickContactPhoneCall(
                                    contactBarPresentationModel = it
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * The message is formatted with the list name. The success banner is raised and the error
     * banner lowered. The activity result is set so the removal is reported when this screen
     * closes.
     */
    private fun onRemoveFavoriteFromListSuccessful() {
        bannerMessage.value = resources.getString(
            R.string.favorite_unassigned_success_feedback,
            listName
        )
        bannerSuccessVisibility.value = true
        bannerErrorVisibility.value = false

        setResult(20002)
    }

    /**
     * Mirrors the success handler but raises the error banner and leaves the activity result
     * untouched.
     */
    private fun onRemoveFavoriteFromListError() {
        bannerMessage.value = resources.getString(
            R.string.favorite_unassigned_error_feedback,
            listName
        )
        bannerErrorVisibility.value = true
        bannerSuccessVisibility.value = false
    }

    /**
     * Handles results delivered by the navigator. Contacts sent from detail raise the contacts
     * banner. An assignation changed in detail clears the selection, hiding the sheet, and lets
     * the view model react.
     */
    private fun onActivityResultCallback(result: FavoritesMapNavigatorResultCallback) {
        when (result) {
            FavoritesMapNavigatorResultCallback.OnDuplicatesContactsSent -> {
                duplicatesAdsContactSentFeedback.value = true
            }

            FavoritesMapNavigatorResultCallback.UpdateFavoriteAssignationFromDetail -> {
                selectedPointState.value = null
                viewModel.onUpdateFavoriteAssignationFromDetail()
            }
        }
    }
}
