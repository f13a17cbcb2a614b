/*
 * Drives a screen of suggested properties. It reads the current filter, requests suggestions for a
 * property key and purchase type, maps them to presentation items and renders them in one of two
 * layouts chosen by a feature flag. The card models and items that were last rendered are kept in
 * two lists, so a favourite change can patch one card and re-render without loading again.
 * Tracking calls go with loading, clicks, shares and impressions, and all navigation goes through
 * the navigator.
 */
package com.zalsafen.lantevex.suggested.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertyNavigator
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.SuggestedPropertyHeaderUiModel
import com.zalsafen.lantevex.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.zalsafen.lantevex.suggested.mapper.SuggestedPropertiesRequestViewDomainMapper
import com.zalsafen.lantevex.suggested.view.SuggestedPropertyView
import com.zalsafen.lantevex.suggested.view.tracker.SuggestedPropertyTracker
import com.zalsafen.lantevex.tracking.model.PageType

class SuggestedPropertyPresenter(
    private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val suggestedPropertiesRequestViewDomainMapper: SuggestedPropertiesRequestViewDomainMapper,
    private val propertiesDomainPresentationMapper: PropertiesDomainPresentationMapper,
    private val suggestedPropertyTracker: SuggestedPropertyTracker,
    private val suggestedPropertyNavigator: SuggestedPropertyNavigator,
    private val newRecommendationCardsFeature: NewRecommendationCardsFeature,
    private val recommendationCardMapper: RecommendationCardMapper
) : BaseCoroutinesPresenter<SuggestedPropertyView>() {

    /**
     * Card models last sent to renderDataNewCards. The list is filled only when the new-cards flag
     * is on, and updateRecommendation patches it when a favourite changes.
     */
    private val recommendations = mutableListOf<PropertyRecommendationItemPresentationModel>()
    /**
     * Presentation items paired with recommendations. Every favourite re-render sends them again
     * unchanged.
     */
    private val recommendationsPresentationItems = mutableListOf<ItemPresentationModel>()
    /**
     * Runs on each ON_START of the observed lifecycle, so the view is tracked again each time the
     * screen comes back to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackListViewed() {
        suggestedPropertyTracker.trackSuggestedAdsViewed()
    }

    fun onSuggestedPropertiesAreLoaded(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        pageType: PageType
    ) {
        // Loading is shown before the filter is read. The filter is used later only for the
        // loaded-ads tracking values in renderSuggestedProperties.
        launch {
            view?.showLoading()
            val filterDomainModel = getFilterUseCase.getFilter()
            getProperties(propertyKeyPresentationModel, purchaseType, filterDomainModel, pageType)
        }
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        suggestedPropertyTracker.trackListItemsMerchan(impressions)
    }

    private fun getProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        filterDomainModel: FilterDomainModel,
        pageType: PageType
    ) {
        launch {
            // The mapper builds the use case request from the property key and purchase type.
            val request =
                suggestedPropertiesRequestViewDomainMapper.map(propertyKeyPresentationModel, purchaseType)
            // The first fold branch and an empty result both close the screen, so an empty list is
            // never rendered. The loaded event is tracked only after rendering.
            getSuggestedPropertiesUseCase.getSuggestedProperties(request)
                .fold(
                    { view?.closeActivity() },
                    { suggestedProperties ->
                        if (suggestedProperties.isEmpty()) {
                            view?.closeActivity()
                        } else {
                            renderSuggestedProperties(suggestedProperties, filterDomainModel)
                            suggestedPropertyTracker.trackRecommendedPropertiesLoaded(pageType)
                        }
                    }
                )
        }
    }

    private fun renderSuggestedProperties(
        listItemProperties: List<PropertyItemDomainModel>,
        filterDomainModel: FilterDomainModel
    ) {
        val suggestedProperties =
            propertiesDomainPresentationMapper.mapPropertiesList(listItemProperties, false)

        // With the flag on, clear then addAll replaces the stored lists, so loading a second time
        // does not append duplicates. With the flag off, the header is put first: 3 properties
        // become 4 rows.
        if (newRecommendationCardsFeature.isEnabled()) {
            val recommendationItems = recommendationCardMapper.mapPropertyItems(suggestedProperties)
            recommendations.clear()
            recommendations.addAll(recommendationItems)
            recommendationsPresentationItems.clear()
            recommendationsPresentationItems.addAll(suggestedProperties)
            view?.renderDataNewCards(recommendationItems, suggestedProperties)
        } else {
            view?.renderData(listOf(SuggestedPropertyHeaderUiModel) + suggestedProperties)
        }
        // Runs after either layout, so loading is hidden on every successful render.
        view?.hideLoading()

        // Both tracking values come from the filter read at load time. constructionType is
        // converted with toPurchaseType.
        suggestedPropertyTracker.trackSuggestedAdsLoaded(
            operation = filterDomainModel.offerType,
            propertyTypes = filterDomainModel.constructionType.toPurchaseType()
        )
    }

    /**
     * Order matters: loading is hidden and the error shown, the error is tracked, then the screen
     * closes.
     */
    private fun showError() {
        view?.hideLoading()
        view?.showGenericError()
        suggestedPropertyTracker.trackGenericError()
        view?.closeActivity()
    }

    fun onSuggestedPropertyPressed(
        itemProperty: ItemPresentationModel.PropertyItemPresentationModel,
        position: Int,
        pageType: PageType
    ) {
        launch {
            // The filter is read again on each click to get the offer type's tracking name.
            // Navigation happens after tracking, in the same coroutine.
            val filterDomainModel = getFilterUseCase.getFilter()

            suggestedPropertyTracker.trackRecommendedPropertyClicked(
                itemProperty.propertyKey.propertyId,
                position,
                filterDomainModel.offerType.trackingName,
                pageType
            )

            suggestedPropertyNavigator.goToPropertyDetail(itemProperty.propertyKey)
        }
    }

    fun onSharedPressed(share: PropertyIconSharePresentationModel) {
        suggestedPropertyTracker.trackShareInListing(share.iconShareTrackModel)
        // The share argument is built from the sharing text and the title.
        suggestedPropertyNavigator.goToShare(ShareArgument(share.genericSharing.text, share.title))
    }

    /**
     * Patches the matching card, shows the empty-assignation feedback only when the icon is now
     * unselected, then re-renders from the stored lists. Those lists are filled only in the
     * new-cards path.
     */
    fun onChangeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateRecommendation(favoriteIconButtonUiModel)
        if (favoriteIconButtonUiModel.isSelected.not()) {
            view?.showFavoriteEmptyAssignationFeedback()
        }
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    /**
     * Applies whatever state the given model carries to the matching card and re-renders it,
     * without showing feedback.
     */
    fun onErrorAddingFavorite(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
    ) {
        updateRecommendation(favoriteIconButtonUiModel)
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    fun onErrorRemovingFavorite(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
    ) {
        updateRecommendation(favoriteIconButtonUiModel)
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    /**
     * Rebuilds the model as UnSelected with the same key and track data. Going through
     * onChangeStatusFavorite, it also triggers the empty-assignation feedback.
     */
    fun onUnAssignFavoriteFromAllListsSuccess(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
    ) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                favoriteIconButtonUiModel.propertyKey,
                favoriteIconButtonUiModel.favoriteIconTrack,
            )
        )
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        suggestedPropertyNavigator.goToFavoritePartialRemove(arguments)
    }

    private fun updateRecommendation(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Every card whose favourite key equals the given key is replaced by a copy; all other
        // cards stay as they are. For example, passing Selected for key K sets isSelected true on
        // K's card and swaps in the new icon model.
        recommendations.replaceAll { property ->
            if (property.iconFavorite.propertyKey == favoriteIconButtonUiModel.propertyKey) {
                property.copy(
                    cardUiModel = property.cardUiModel.copy(isSelected = favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected),
                    iconFavorite = favoriteIconButtonUiModel
                )
            } else {
                property
            }
        }
    }

    /**
     * Overrides the base presenter's hook for unhandled throwables and routes each one to
     * showError.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        showError()
    }
}
