/*
 * Drives the geo advisor screen for a set of combined locations. onLoad fetches the domain model
 * with ads, maps it into the presentation model held in `model`, emits it as state and tracks the
 * view. Later handlers read that stored model and combinedLocations, so they must not run before
 * onLoad has assigned them, or the lateinit fields throw. Opening search or a property detail
 * first saves a filter built from the model's navigation arguments, then navigates. Favorite taps
 * are sent out as side effects, and when the user is logged out an add is kept in
 * pendingAfterLoginAction and replayed once after login.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainPresentationMapper
import com.fenlelia.lantevex.geoadvisor.presentation.model.GeoAdvisorPresentationModel
import com.fenlelia.lantevex.geoadvisor.presentation.model.GeoAdvisorTrackEvent
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorTracker
import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRouter
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsTab
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.PropertyAction
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class GeoAdvisorViewModel(
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val geoAdvisorDomainPresentationMapper: GeoAdvisorDomainPresentationMapper,
    private val geoAdvisorRouter: GeoAdvisorRouter,
    private val geoAdvisorTracker: GeoAdvisorTracker,
    private val isUserLoggedUseCase: IsUserLoggedUseCase
) : BaseViewModel<Nothing, GeoAdvisorSideEffect, GeoAdvisorPresentationModel>() {

    /**
     * Current screen state, replaced as a whole by onLoad and by updateFavoriteIconState and then
     * re-emitted with emitSuccess.
     */
    private lateinit var model: GeoAdvisorPresentationModel
    /**
     * Kept from onLoad so onOpenMapPressed can open the full map for the same locations.
     */
    private lateinit var combinedLocations: String

    /**
     * Set only by an add-favorite tap made while logged out, and cleared by onLoggedInSuccess when
     * it is replayed.
     */
    private var pendingAfterLoginAction: AfterLoginAction? = null

    /**
     * Both fields are assigned before emitSuccess, and tracking runs only after the state has been
     * emitted; if the use case throws, neither field is assigned.
     */
    fun onLoad(combinedLocations: String, sellType: SellType?) = launch {
        val geoAdvisorDomainModel = getGeoAdvisorUseCase.getGeoAdvisorWithAds(combinedLocations)

        this@GeoAdvisorViewModel.model = geoAdvisorDomainPresentationMapper.map(geoAdvisorDomainModel)
        this@GeoAdvisorViewModel.combinedLocations = combinedLocations

        emitSuccess(model)

        geoAdvisorTracker.trackGeoAdvisorViewed(
            geoAdvisorDomainModel.municipality,
            geoAdvisorDomainModel.district,
            geoAdvisorDomainModel.neighborhood
        )
        // The first services chip is shown selected, so it is tracked as pressed
        model.uiModel.minimapServices?.mapServices?.chips?.getOrNull(0)?.chipValue?.trackingInfo?.let {
            onServiceMapTabPressed(it)
        }
    }

    fun onShowRentPressed() = launch {
        goToList(OfferType.Rent)
    }

    fun onShowSellPressed() = launch {
        goToList(OfferType.Sale)
    }

    /**
     * saveFilter suspends, so the route to search starts only after the filter has been saved.
     */
    private suspend fun goToList(offerTabSelected: OfferType) {
        saveFilter(offerTabSelected)
        geoAdvisorRouter.goToSearch()
    }

    private suspend fun saveFilter(offerTabSelected: OfferType) {
        // Without navigation arguments no filter is saved, but the caller still navigates.
        val navigationArguments = model.navigationArguments ?: return

        // Begins from the default filter, so only the offer type and the search type built from
        // the navigation arguments differ from it.
        val filterDomainModel =
            FilterDomainModel.default.copy(
                offerType = offerTabSelected,
                searchType = geoAdvisorDomainPresentationMapper.buildSearchType(navigationArguments)
            )
        saveFilterUseCase.saveFilter(filterDomainModel)
    }

    fun onNeighborhoodPressed(combinedLocations: String) {
        geoAdvisorTracker.trackNeighborhoodPressed()
        geoAdvisorRouter.goToGeoAdvisor(combinedLocations)
    }

    /**
     * tabSelected is passed through unchanged; combinedLocations must already be set by onLoad.
     */
    fun onOpenMapPressed(tabSelected: Int) {
        geoAdvisorRouter.goToFullMap(combinedLocations, tabSelected)
    }

    fun onServiceMapTabPressed(tab: GeoAdvisorServiceMapChip) {
        geoAdvisorTracker.trackServiceMapPressed(tab)
    }

    fun onRateNeighborhoodPressed(combinedLocations: String, position: Int) {
        // Position 0 is tracked as Header and any other value, such as 2 or -1, as Ratings.
        val trackPosition = if (position == 0) GeoAdvisorTrackEvent.OpenRatingsPressed.Position.Header
        else GeoAdvisorTrackEvent.OpenRatingsPressed.Position.Ratings
        geoAdvisorTracker.trackRatePressed(trackPosition)
        geoAdvisorRouter.goToRates(combinedLocations)
    }

    fun onSeeMoreRatesPressed() {
        geoAdvisorTracker.trackSeeMoreRatesPressed()
    }

    fun onPropertyClick(key: PropertyKeyPresentationModel) = launch {
        // The filter is saved with an undefined offer type, because a property tap picks neither
        // rent nor sale.
        saveFilter(OfferType.Undefined)
        geoAdvisorRouter.goToPropertyDetail(key)
    }

    fun onPropertyActionClick(action: PropertyAction) {
        // Favorite is the only action handled, and it is split by add or remove.
        when (action) {
            is PropertyAction.Favorite -> {
                when (action.action) {
                    PropertyAction.Favorite.Action.Add -> onAddPropertyFavoritePressed(action.favoriteIcon)
                    PropertyAction.Favorite.Action.Remove -> onRemovePropertyFavoritePressed(action.favoriteIcon)
                }
            }
        }
    }

    /**
     * Puts the given icon state back into the ads and re-emits the state, with no feedback side
     * effect.
     */
    fun onErrorUpdateFavoriteState(favoriteIcon: FavoriteIconButtonUiModel) {
        updateFavoriteIconState(favoriteIcon)
        emitSuccess(model)
    }

    fun onChangeStatusFavorite(favoriteIcon: FavoriteIconButtonUiModel) {
        updateFavoriteIconState(favoriteIcon)
        emitSuccess(model)

        // Feedback is shown only when the icon ends up unselected.
        if (!favoriteIcon.isSelected) {
            emitSideEffect(GeoAdvisorSideEffect.ShowFavoriteEmptyAssignationFeedback)
        }
    }

    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIcon: FavoriteIconButtonUiModel) {
        // Forces an UnSelected icon for the same key and track data, so the empty-assignation
        // feedback is always shown.
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(favoriteIcon.propertyKey, favoriteIcon.favoriteIconTrack)
        )
    }

    fun onLoggedInSuccess() {
        // Cleared before the side effect is emitted, so a second login callback cannot replay the
        // same action.
        pendingAfterLoginAction?.let {
            pendingAfterLoginAction = null
            when (it) {
                is AfterLoginAction.Favorite ->
                    emitSideEffect(GeoAdvisorSideEffect.OnFavClick(it.favoriteIconButtonUiModel))
            }
        }
    }

    fun onRecommendedTabClick(tab: GeoAdvisorAdsTab) {
        when (tab) {
            // The tab is mapped to a transaction type only for tracking.
            GeoAdvisorAdsTab.Rent -> TransactionType.RENT
            GeoAdvisorAdsTab.Sale -> TransactionType.SALE
        }.let { geoAdvisorTracker.trackRecommendedAdsShowed(it) }
    }

    fun onShowAdsClick(tab: GeoAdvisorAdsTab) {
        // The click is tracked first; the chosen callback then launches the filter save and the
        // route to search.
        val (adsOfferType, adsOfferTypeCallback) = when (tab) {
            GeoAdvisorAdsTab.Rent -> TransactionType.RENT to ::onShowRentPressed
            GeoAdvisorAdsTab.Sale -> TransactionType.SALE to ::onShowSellPressed
        }
        geoAdvisorTracker.trackGeoAdvisorFindAdsClicked(adsOfferType)
        adsOfferTypeCallback()
    }

    private fun onAddPropertyFavoritePressed(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(GeoAdvisorSideEffect.OnFavClick(favoriteIconButtonUiModel))
        // Stored after the side effect, and only while logged out, so it can be replayed if login
        // is needed first.
        launch {
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.Favorite(favoriteIconButtonUiModel)
            }
        }
    }

    /**
     * A remove is never stored for replay after login.
     */
    private fun onRemovePropertyFavoritePressed(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(GeoAdvisorSideEffect.OnFavClick(favoriteIconButtonUiModel))
    }

    private fun updateFavoriteIconState(favoriteIcon: FavoriteIconButtonUiModel) {
        // Every ad whose key matches the icon's property key gets the new icon, in both rentAds
        // and saleAds. When ads is null it stays null, while a null rent or sale list becomes an
        // empty list.
        model = model.copy(
            uiModel = model.uiModel.copy(
                ads = model.uiModel.ads?.let { geoAdvisorAdsUiModel ->
                    geoAdvisorAdsUiModel.copy(
                        rentAds = geoAdvisorAdsUiModel.rentAds?.map { propertyModel ->
                            if (propertyModel.key == favoriteIcon.propertyKey) {
                                propertyModel.copy(iconFavorite = favoriteIcon)
                            } else {
                                propertyModel
                            }
                        }.orEmpty(),
                        saleAds = geoAdvisorAdsUiModel.saleAds?.map { propertyModel ->
                            if (propertyModel.key == favoriteIcon.propertyKey) {
                                propertyModel.copy(iconFavorite = favoriteIcon)
                            } else {
                                propertyModel
                            }
                        }.orEmpty()
                    )
                }
            )
        )
    }

    /**
     * Actions held back until login; Favorite is the only kind, carrying the icon tapped while
     * logged out.
     */
    sealed interface AfterLoginAction {
        data class Favorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : AfterLoginAction
    }
}
