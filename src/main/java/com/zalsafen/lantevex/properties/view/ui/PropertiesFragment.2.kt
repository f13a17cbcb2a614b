package com.zalsafen.lantevex.properties.view.ui

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesSideEffect
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertCreatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertUpdatedBottomSheetRender
import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchRouter: SearchRouter

    internal val presenter: PropertiesListPresenter by inject()
    private val accountViewModel: AccountViewModel by viewModel()
    private val contactBarViewModel: ContactBarViewModel by viewModel()
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel()
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder by inject()
    private val propertiesToolbar: PropertiesToolbar by inject()
    private val sortingPropertiesViewComponent: SortingPropertiesViewComponent by inject()
    private val filtersBarComponent: FiltersBarComponent by inject()
    private val individualFilterBottomSheet: IndividualFilterBottomSheet by inject()
    private val guestAlertCreatedBottomSheetRender: GuestAlertCreatedBottomSheetRender by inject()
    private val guestAlertUpdatedBottomSheetRender: GuestAlertUpdatedBottomSheetRender by inject()
    private val saveFavoriteAdBottomSheetRender: SaveFavoriteAdBottomSheetRender by inject()

    /**
     * Backed by Compose state, so composables that read these recompose whenever they are
     * reassigned.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)
    private var propertiesPresentationModel: PropertiesPresentationModel? by mutableStateOf(null)
    private val propertyCardHeaderCommutingTime: PropertyCardHeaderCommutingTime by inject()
    internal var scrollToIndexState: Int? by mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for this fragment to take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
        favoritesPresenter.bindView(this)
        recoverDiscardedPropertyPresenter.bindView(this)
        // Resolved here rather than at declaration because it needs the host activity, and
        // requireActivity() throws until the fragment is attached.
        searchRouter = getKoinScope().get(parameters = { parametersOf(requireActivity(), SearchRouterParameters(this@PropertiesFragment)) })
        // Collected on the fragment's own lifecycleScope, not the view's, so it is registered once
        // per fragment instance rather than once per view.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is FavoriteIconSideEffect.AddFavoriteError -> {
                    // context is null if the fragment has detached before the effect arrives; the
                    // toast is then skipped.
                    this@PropertiesFragment.context?.longToast(R.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // Storing the model in Compose state is what exposes the confirmation to the
                    // UI; nothing is removed at this point.
                    confirmRemoveFavoriteModal = it.presentationModel
                }

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    // Falls back to an empty list when no presentation model has loaded yet, so
                    // the presenter never receives null items.
                    presenter.onFavoriteAdded(
                        it.presentationModel.selectedModel.favoriteId,
                        propertiesPresentationModel?.items ?: emptyList(),
                        it.presentationModel.arguments
                    )
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    // Same empty-list fallback as for an added favourite when the list has not
                    // loaded.
                    presenter.onFavoriteRemoved(propertiesPresentationModel?.items ?: emptyList())
                }

                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    this@PropertiesFragment.context?.longToast(R.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.UserNotLogged -> {
                    presenter.onFavoriteClickedNotLogged()
                }
            }
        }
        adjacentZonesViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                AdjacentZonesSideEffect.HideAdjacentLocations -> hideAdjacentLocations()
                is AdjacentZonesSideEffect.RenderAdjacentZones -> renderAdjacentZones(
                    it.adjacentZonesUiModel
                )
            }
        }
    }

}
