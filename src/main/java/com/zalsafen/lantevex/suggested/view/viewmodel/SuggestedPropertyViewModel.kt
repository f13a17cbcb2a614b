/*
 * Runs a screen of suggested properties. When the host reports that it is loading, the code shows
 * a loading state, reads the current filter and fetches suggestions for a property key and
 * purchase type. It then either closes the screen, on failure or an empty result, or emits a
 * Success state with recommendation cards and their item models. Two in-memory lists keep the last
 * rendered result, so favourite changes can be applied to the cards and re-emitted without another
 * fetch. Other user actions are passed straight to the tracker and navigator.
 */
package com.zalsafen.lantevex.suggested.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertyNavigator
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.suggested.view.tracker.SuggestedPropertyTracker
import com.zalsafen.lantevex.tracking.model.PageType

internal class SuggestedPropertyViewModel(
    private val getSuggestedPropertiesUseCase : GetSuggestedPropertiesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val suggestedPropertiesRequestViewDomainMapper :
    SuggestedPropertiesRequestViewDomainMapper,
    private val propertiesDomainPresentationMapper :
    PropertiesDomainPresentationMapper,
    private val suggestedPropertyTracker: SuggestedPropertyTracker,
    private val suggestedPropertyNavigator: SuggestedPropertyNavigator,
    private val recommendationCardMapper: RecommendationCardMapper
) : BaseViewModel<Nothing, SuggestedPropertySideEffect, SuggestedPropertyState>() {

    /**
     * Holds the cards from the last successful load, and favourite updates rewrite them in place.
     * Before any load this list is empty, so a favourite update then emits a Success state with
     * empty lists.
     */
    private val recommendations = mutableListOf<PropertyRecommendationItemPresentationModel>()
    /**
     * Holds the item models from the last load. They are kept only so that each Success re-emitted
     * after a favourite change carries the same items, and favourite changes never modify them.
     */
    private val recommendationsPresentationItems = mutableListOf<ItemPresentationModel>()

    fun onViewLoaded() =
        suggestedPropertyTracker.trackSuggestedAdsViewed()


    /**
     * Updates the matching card first. The feedback side effect follows only when the new icon
     * state is not selected, as judged by isSelected.
     */
    fun onChangeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        updateRecommendation(favoriteIconButtonUiModel)
        if (!FavoriteIconPresentationModel.isSelected(favoriteIconButtonUiModel)) {
            emitSideEffect(SuggestedPropertySideEffect.ShowFavoriteEmptyAssignationFeedback)
        }
    }

    /**
     * Re-renders the cards with the given icon model, but unlike onChangeStatusFavorite it never
     * emits the feedback side effect.
     */
    fun updateFavoriteOnError(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        updateRecommendation(favoriteIconButtonUiModel)
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        suggestedPropertyNavigator.goToFavoritePartialRemove(arguments)
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) =
        suggestedPropertyTracker.trackListItemsMerchan(impressions)

    fun onSharedPressed(share: PropertyIconSharePresentationModel) {
        suggestedPropertyTracker.trackShareInListing(share.iconShareTrackModel)
        suggestedPropertyNavigator.goToShare(
            ShareArgument(
                share.genericSharing.text,
                share.title
            )
        )
    }

    fun onSuggestedPropertyPressed(
        itemProperty: ItemPresentationModel.PropertyItemPresentationModel,
        position: Int,
        pageType: PageType
    ) {
        // Reads the filter inside the coroutine so that its offer type's trackingName can go into
        // the click event. Navigation to the detail screen comes only after the tracking call.
        launch {
            val filter = getFilterUseCase.getFilter()
            suggestedPropertyTracker
                .trackRecommendedPropertyClicked(
                    itemProperty.propertyKey.propertyId,
                    position,
                    filter.offerType.trackingName,
                    pageType
                )

            suggestedPropertyNavigator.goToPropertyDetail(itemProperty.propertyKey)
        }
    }

    fun onSuggestedPropertiesAreLoaded(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        pageType: PageType
    ) {
        launch {

            // The loading state is emitted before the filter read, so it covers both the filter
            // lookup and the fetch.
            emitSuccess(
                SuggestedPropertyState.ShowLoading(
                    true
                )
            )
            val filter = getFilterUseCase.getFilter()

            getProperties(propertyKeyPresentationModel, purchaseType, filter, pageType)
        }
    }

    fun onFavoriteAdded(
        favoriteAddedPresentationModel: FavoriteAddedPresentationModel
    ) {
        // Updates the card with the selected model before navigating to the assignation flow.
        updateRecommendation(favoriteAddedPresentationModel.selectedModel)

        suggestedPropertyNavigator.goToNewFavoriteAssignation(
            favoriteAddedPresentationModel.arguments
        )
    }

    private fun getProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        filterDomainModel: FilterDomainModel,
        pageType: PageType
    ) {
        launch {
            val requestDomainModel =
                suggestedPropertiesRequestViewDomainMapper.map(
                    propertyKeyPresentationModel,
                    purchaseType
                )

            // Failure and an empty result both close the screen, so Success is emitted only when
            // at least one property was returned. Loaded tracking runs only after rendering.
            getSuggestedPropertiesUseCase.getSuggestedProperties(requestDomainModel).fold(
                { emitSideEffect(SuggestedPropertySideEffect.Close) },
                {
                    if (it.isEmpty()) {
                        emitSideEffect(SuggestedPropertySideEffect.Close)
                    } else {
                        renderSuggestedProperties(it, filterDomainModel)
                        suggestedPropertyTracker.trackRecommendedPropertiesLoaded(pageType)
                    }
                }
            )
        }
    }

    private fun renderSuggestedProperties(
        listItemProperties : List<PropertyItemDomainModel>,
        filterDomainModel: FilterDomainModel
    ) {
        val mappedProperties =
            propertiesDomainPresentationMapper.mapPropertiesList(listItemProperties, false)
        // The cards are derived from the mapped items, so both emitted lists come from the same
        // input.
        val mappedRecommendations = recommendationCardMapper.mapPropertyItems(mappedProperties)
        // Clearing before adding makes a repeated load replace the earlier results instead of
        // appending to them.
        recommendations.clear()
        recommendations.addAll(mappedRecommendations)
        recommendationsPresentationItems.clear()
        recommendationsPresentationItems.addAll(mappedProperties)
        emitSuccess(
            SuggestedPropertyState.Success(
                mappedRecommendations,
                mappedProperties
            )
        )
        // The purchase type for tracking comes from the filter's construction type, not from the
        // purchaseType passed to onSuggestedPropertiesAreLoaded.
        suggestedPropertyTracker.trackSuggestedAdsLoaded(
            filterDomainModel.offerType,
            filterDomainModel.constructionType.toPurchaseType()
        )
    }

    private fun updateRecommendation(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        // Matches cards by propertyKey. Each card whose key matches gets the new icon model, and
        // isFavorite is true only for the Selected variant. For example, Selected for key K marks
        // card K as a favourite and leaves the other cards unchanged. This check uses the type,
        // while onChangeStatusFavorite uses isSelected.
        recommendations.replaceAll { property ->
            if (property.favoriteIconPresentationModel.propertyKey == favoriteIconButtonUiModel.propertyKey) {
                property.copy(
                    cardUiModel = property.cardUiModel.copy(
                        isFavorite = favoriteIconButtonUiModel is FavoriteIconPresentationModel.Selected
                    ),
                    favoriteIconPresentationModel = favoriteIconButtonUiModel
                )
            } else {
                property
            }
        }
        emitSuccess(
            SuggestedPropertyState.Success(
                recommendations.toMutableList(),
                recommendationsPresentationItems.toMutableList()
            )
        )
    }
}
