/*
 * Shows a shared favorites list as points on a map, with a bottom sheet card for the point the
 * user selects. Each state that the view model emits is passed to setContent: a Favorites state
 * draws the map, and UserNotLogged draws a logged-out component instead. The selection lives in
 * selectedPointState, which the map writes and a LaunchedEffect turns into expanding or hiding the
 * sheet; dragging the sheet to Hidden clears the selection again. Clicks on the card go to two
 * view models, and their side effects are routed to the navigator. The favorites are loaded last,
 * once all the handlers are set up.
 */
package com.zalsafen.lantevex.sharedfavoritesui.map

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.screen.FavoritesUserNotLoggedComposeComponent
import com.zalsafen.lantevex.map.view.compose.components.GoogleMapComponentScreen
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigatorResult
import com.zalsafen.lantevex.sharedfavoritesui.map.components.FavoritesSharedCardMapComposeComponent
import com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel.FavoriteSharedMapSideEffect
import com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel.FavoriteSharedMapState
import com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel.FavoritesSharedMapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class FavoritesSharedMapActivity : BaseActivity() {

    private val viewModel by viewModel<FavoritesSharedMapViewModel>()
    /**
     * The navigator is built with this activity so its screens are started from here. It registers
     * its result launchers, so it is built with the activity, before it starts; the results of the
     * screens it opens change nothing on this read-only map.
     */
    private val navigator = get<FavoritesSharedMapNavigator> {
        parametersOf(this@FavoritesSharedMapActivity, { _: FavoritesSharedMapNavigatorResult -> })
    }
    /**
     * The activity is handed to this view model's Koin definition as its parameter.
     */
    private val contactBarViewModel by viewModel<ContactBarViewModel>() {
        parametersOf(
            this
        )
    }

    /**
     * Holds the point whose card the sheet shows, and null when nothing is selected. The map and
     * the sheet both read it, the map writes it, and the sheet's confirmValueChange resets it.
     */
    internal val selectedPointState = mutableStateOf<MapUiModel?>(null)

    /**
     * Read from the launching intent's "EXTRA_LIST_NAME" extra, and shown as the top bar title.
     */
    private val listName: String by StringExtraDelegate("EXTRA_LIST_NAME")

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emitted state calls setContent again with that state, so the whole screen is
        // rendered from the latest state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    val density = LocalDensity.current
                    // Keyed on density, so the dp thresholds are converted to pixels again if
                    // density changes. confirmValueChange always returns true, so no sheet move is
                    // vetoed; it only clears the selection as the sheet goes to Hidden.
                    val bottomSheetState = remember(density) { SheetState(
                        skipPartiallyExpanded = false,
                        // Material3's own sheet thresholds (56dp positional, 125dp velocity).
                        positionalThreshold = { with(density) { 56.dp.toPx() } },
                        velocityThreshold = { with(density) { 125.dp.toPx() } },
                        initialValue = SheetValue.Hidden,
                        confirmValueChange = {
                            if (it == SheetValue.Hidden) {
                                // Clearing the selection here keeps it in step with a user swipe,
                                // so the sheet content composes nothing and the effect below runs
                                // with null.
                                selectedPointState.value = null
                            }
                            true
                        }
                    ) }

                    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)
                    // Restarts whenever the selection changes. Example: tapping marker A sets A,
                    // so the sheet expands; swiping down sets null, so hide() runs on a sheet that
                    // is already hidden.
                    LaunchedEffect(selectedPointState.value) {
                        if (selectedPointState.value != null) {
                            scaffoldState.bottomSheetState.expand()
                        } else {
                            scaffoldState.bottomSheetState.hide()
                        }
                    }

                    // errorContent is an empty lambda, so an error state adds no content from this
                    // screen.
                    LantevexScaffold(
                        uiState = uiState,
                        successContent = { favoriteSharedMapState ->
                            when (favoriteSharedMapState) {
                                is FavoriteSharedMapState.Favorites -> {
                                    // The MutableState itself is passed, not its value, so a tap
                                    // on the map can write the selection that drives the sheet.
                                    GoogleMapComponentScreen(
                                        selectedPoint = selectedPointState,
                                        mapUiModels = favoriteSharedMapState.favorites
                                    )
                                }

                                FavoriteSharedMapState.UserNotLogged -> {
                                    FavoritesUserNotLoggedComposeComponent(false)
                                }
                            }
                        },
                        errorContent = {},
                        topBar = { TopBarComponent(title = RawString(listName), onBackClick = { finish() }) },
                        sheetContent = {
                            val currentSelectedPoint =
                                selectedPointState.value
                                    ?: return@LantevexScaffold

                            val propertyItemMapViewModel = currentSelectedPoint.propertyItemMapViewModel

                            FavoritesSharedCardMapComposeComponent(
                                propertyItemMapViewModel,
                                { property -> viewModel.onPropertyClick(property) },
                                { contactBar -> contactBarViewModel.onClickSendContactMessage(contactBar, false) },
                                { contactBar -> contactBarViewModel.onClickContactPhoneCall(contactBar) }
                            )
                            LaunchedEffect(currentSelectedPoint) {
                                // Expands the sheet when its content is composed with a newly
                                // selected point.
                                scaffoldState.bottomSheetState.expand()
                            }
                        },
                        scaffoldState = scaffoldState
                    )
                }
            }
        }
        // The card's property click reaches viewModel.onPropertyClick, and the
        // NavigateToSingleDetail side effect that follows opens the detail screen for its
        // propertyKey.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteSharedMapSideEffect.NavigateToSingleDetail -> navigator.goToPropertySingleDetail(
                    sideEffect.propertyKey
                )
            }
        }
        // Each contact bar side effect named here maps to one navigator call; every other kind
        // falls to else and is ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> navigator.goToContactActivity(sideEffect.arguments)
                is ContactBarSideEffect.GoToExternalUrlContact -> navigator.goToExternalUrlContact(sideEffect.url)
                is ContactBarSideEffect.GoToCallPhone -> navigator.goToCallPhone(sideEffect.phoneNumber)
                else -> Unit
            }
        }
        // Called after the state and side-effect handlers are registered, and again on every
        // onCreate, including when the activity is recreated.
        viewModel.getAllFavorites()
    }
}
