/*
 * Shows a shared favorites list identified by the intent's data string, drawing a loading, empty,
 * unavailable or populated screen from the main view model's state. onCreate subscribes to that
 * state and calls setContent with each state handed to it, then routes two side-effect streams to
 * the navigator: one from the list view model and one from the screen view model passed into the
 * list screen. The view model is told about the intent only after both collectors are registered.
 * Whether the share icon shows is kept in an activity-level Compose state that the error and
 * success branches set while composing.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.lantevex.ui.components.LantevexIcon
import com.fenlelia.lantevex.ui.components.LantevexIconDefinition
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedListNavigator
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel
import com.zalsafen.lantevex.sharedfavoritesui.list.screen.FavoritesSharedListEmptyScreen
import com.zalsafen.lantevex.sharedfavoritesui.list.screen.FavoritesSharedListNotAvailableScreen
import com.zalsafen.lantevex.sharedfavoritesui.list.screen.FavoritesSharedListScreen
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListErrorState
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenSideEffect
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenViewModel
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListSideEffect
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListSuccessState
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Builds its whole UI inside the state callback rather than once, so the scaffold is recomposed
 * from whichever state arrived last.
 */
class FavoritesSharedListActivity : BaseActivity() {

    private val viewModel: FavoritesSharedListViewModel by viewModel()
    private val sharedScreenViewModel: FavoritesSharedListScreenViewModel by viewModel()
    /**
     * The activity itself is passed as a Koin parameter, so the navigator is built against this
     * activity instance.
     */
    private val navigator: FavoritesSharedListNavigator by inject { parametersOf(this) }
    /**
     * Kept outside setContent and not remembered, so the same state object is read by the top bar
     * and written by the content branches across every setContent call.
     */
    private val sharedListIconVisibility = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                // Starts empty, so the top bar has a blank title until an EmptyList or Data state
                // supplies one.
                val favoritesListName = remember { mutableStateOf("") }
                val showHeader = remember { mutableStateOf(true) }

                RETheme {
                    // Holds the last Data payload so that other Favorites states, such as
                    // NoMoreData, keep drawing the list already loaded; it stays null until the
                    // first Data arrives.
                    var selectedList by remember { mutableStateOf<FavoritesSharedListUiModel?>(null) }

                    LantevexScaffold(
                        topBar = {
                            TopBarComponent(
                                title = RawString(favoritesListName.value),
                                onBackClick = { finish() },
                                actions = {
                                    if (sharedListIconVisibility.value) {
                                        // The current title is passed along so the share request
                                        // carries the list name shown in the top bar.
                                        IconButton(
                                            onClick = { viewModel.onSharedListClick(favoritesListName.value) }
                                        ) {
                                            LantevexIcon(icon = LantevexIconDefinition.ShareFilled)
                                        }
                                    }
                                }
                            )
                        },
                        uiState = uiState,
                        errorContent = { errorState ->
                            when (errorState) {
                                is FavoritesSharedListErrorState.NotAvailableList -> {
                                    // An unavailable list cannot be shared, so the icon is hidden;
                                    // the title keeps whatever value it last had.
                                    sharedListIconVisibility.value = false
                                    FavoritesSharedListNotAvailableScreen(onNewSearchButtonClick = viewModel::onNewSearchButtonClick)
                                }
                            }
                        },
                        successContent = { successState ->
                            when (successState) {
                                is FavoritesSharedListSuccessState.EmptyList -> {
                                    // An empty list is still shareable and still has a title, so
                                    // both are set here just as for a populated list.
                                    sharedListIconVisibility.value = true
                                    favoritesListName.value = successState.sharedListTitle
                                    FavoritesSharedListEmptyScreen(onNewSearchButtonClick = viewModel::onNewSearchButtonClick)
                                }
                                is FavoritesSharedListSuccessState.Favorites -> {
                                    sharedListIconVisibility.value = true
                                    // NoMoreData keeps showing the last loaded list
                                    if (successState is FavoritesSharedListSuccessState.Favorites.Data) {
                                        // Title and selected list change only on Data; e.g.
                                        // Data("Beach") then NoMoreData keeps "Beach" and its
                                        // items on screen.
                                        favoritesListName.value = successState.favorites.sharedListTitle
                                        selectedList = successState.favorites
                                    }
                                    // If a Favorites state arrives before any Data, selectedList
                                    // is null and nothing is drawn below the top bar.
                                    selectedList?.let {
                                        // Sorting and paging both send the sharedUrl of the model
                                        // on screen, so they act on the same shared list that was
                                        // loaded.
                                        FavoritesSharedListScreen(
                                            uiModel = it,
                                            onMapButtonClick = { viewModel.onMapButtonClick(title = favoritesListName.value) },
                                            onSelectedSortOptionChange = { sortBy -> viewModel.onSelectedSortOptionChange(sortBy, it.sharedUrl) },
                                            fetchMoreItems = { viewModel.onBottomReached(it.sharedUrl) },
                                            showHeader = showHeader,
                                            sharedScreenViewModel = sharedScreenViewModel
                                        )
                                    }
                                }
                                // Loading replaces the list content with the spinner but leaves
                                // selectedList and the title untouched for the next Data.
                                FavoritesSharedListSuccessState.Loading -> LantevexLoading()
                            }
                        },
                    )
                }
            }
        }

        // Map navigation uses the list name from the side effect, not the title state, while share
        // navigation forwards its prepared argument unchanged.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoritesSharedListSideEffect.NavigateToFavoritesSharedMap -> navigator.goToSharedFavoritesMap(sideEffect.listName)
                FavoritesSharedListSideEffect.NavigateToHome -> navigator.goToHome()
                is FavoritesSharedListSideEffect.NavigateToShareList -> navigator.goToShare(sideEffect.shareArgument)
            }
        }

        // Item-level taps inside the list screen are emitted by this separate view model, so
        // detail and assessment navigation are handled here.
        sharedScreenViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoritesSharedListScreenSideEffect.NavigateToFavoriteDetail -> navigator.goToSharedFavoriteDetail(sideEffect.propertyKey)
                FavoritesSharedListScreenSideEffect.NavigateToPropertyAssessment -> navigator.goToPropertyAssessment()
            }
        }

        // Called last, after both side-effect collectors exist; the data string is null when the
        // intent carries no data URI.
        viewModel.onViewShown(intent = intent?.dataString)
    }
}
