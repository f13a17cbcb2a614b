/*
 * Loads property suggestions for a property key and purchase type and renders them as
 * recommendation cards alongside the property items they were built from. When the suggestion
 * request fails or returns nothing, the screen is closed instead. The cards and items from the
 * last render are kept in two lists, so favorite callbacks can patch a card and re-render both
 * lists without reloading. Each step is paired with a tracker call, navigation goes through the
 * navigator, and the onUnhandledThrowable override routes to showError.
 */
package com.zalsafen.lantevex.suggested.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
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
import com.zalsafen.lantevex.suggested.view.SuggestedPropertyView
import com.zalsafen.lantevex.suggested.view.tracker.SuggestedPropertyTracker
import com.zalsafen.lantevex.tracking.model.PageType

@Deprecated("")
class LegacySuggestedPropertyPresenter(
    private val getSuggestedPropertiesUseCase: GetSuggestedPropertiesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val suggestedPropertiesRequestViewDomainMapper: SuggestedPropertiesRequestViewDomainMapper,
    private val propertiesDomainPresentationMapper: PropertiesDomainPresentationMapper,
    private val suggestedPropertyTracker: SuggestedPropertyTracker,
    private val suggestedPropertyNavigator: SuggestedPropertyNavigator,
    private val recommendationCardMapper: RecommendationCardMapper
) : BaseCoroutinesPresenter<SuggestedPropertyView>() {

    /**
     * Cards from the last render. updateRecommendation replaces entries here by index, so this
     * list holds the current favorite state that every favorite callback re-renders.
     */
    private val recommendations = arrayListOf<PropertyRecommendationItemPresentationModel>()
    /**
     * Items from the last render. Favorite callbacks never modify this list; they only send it
     * back to the view with the updated cards.
     */
    private val recommendationsPresentationItems = arrayListOf<ItemPresentationModel>()

    /**
     * Runs on ON_START of a lifecycle this presenter observes, so the viewed event is tracked on
     * every start, not once per load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onViewLoaded() {
        suggestedPropertyTracker.trackSuggestedAdsViewed()
    }

    fun onSuggestedPropertiesAreLoaded(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        pageType: PageType
    ) {
        // The filter is read once here and passed down, so the loaded tracking in
        // renderSuggestedProperties uses the filter as it was when the request began.
        launch {
            view?.showLoading()
            val currentFilter = getFilterUseCase.getFilter()
            getProperties(propertyKeyPresentationModel, purchaseType, currentFilter, pageType)
        }
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        suggestedPropertyTracker.trackListItemsMerchan(impressions)
    }

    private fun getProperties(
        propertyKey: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        currentFilter: FilterDomainModel,
        pageType: PageType
    ) {
        // Starts its own coroutine, separate from the one in onSuggestedPropertiesAreLoaded that
        // calls it.
        launch {
            val request = suggestedPropertiesRequestViewDomainMapper.map(
                propertyKey,
                purchaseType
            )
            // A failure (Left) and an empty success list both close the screen without going
            // through showError, so no generic error is shown or tracked on these paths.
            getSuggestedPropertiesUseCase.getSuggestedProperties(request)
                .fold(
                    ifLeft = { view?.closeActivity() },
                    ifRight = {
                        if (it.isEmpty()) {
                            view?.closeActivity()
                        } else {
                            renderSuggestedProperties(it, currentFilter)
                            // Recommended-properties tracking fires only after a non-empty list
                            // has been rendered.
                            suggestedPropertyTracker.trackRecommendedPropertiesLoaded(pageType)
                        }
                    }
                )
        }
    }

    private fun renderSuggestedProperties(
        listItemProperties: List<PropertyItemDomainModel>,
        currentFilter: FilterDomainModel
    ) {
        // The cards are derived from these mapped items, so both lists sent to the view come from
        // the same mapping of the domain list.
        val propertiesPresentationItems = propertiesDomainPresentationMapper.mapPropertiesList(
            listItemProperties,
            false
        )
        val recommendationCardPresentationItems =
            recommendationCardMapper.mapPropertyItems(propertiesPresentationItems)
        // Clearing before addAll replaces the previous load instead of appending to it, and keeps
        // the same list instances that later favorite callbacks read.
        recommendations.clear()
        recommendations.addAll(recommendationCardPresentationItems)

        recommendationsPresentationItems.clear()
        recommendationsPresentationItems.addAll(propertiesPresentationItems)
        view?.renderDataNewCards(recommendationCardPresentationItems, propertiesPresentationItems)
        view?.hideLoading()
        // The filter's construction type is converted to a purchase type before it is passed to
        // the tracker.
        suggestedPropertyTracker.trackSuggestedAdsLoaded(
            currentFilter.offerType,
            currentFilter.constructionType.toPurchaseType()
        )
    }

    /**
     * Hides loading and shows the error first, then tracks it, then closes the screen.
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
        // The filter is read again at click time, so the tracked offer type reflects the current
        // filter rather than the one used at load.
        launch {
            val filter = getFilterUseCase.getFilter()
            suggestedPropertyTracker.trackRecommendedPropertyClicked(
                itemProperty.propertyKey.propertyId,
                position,
                filter.offerType.trackingName,
                pageType
            )
            suggestedPropertyNavigator.goToPropertyDetail(itemProperty.propertyKey)
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        showError()
    }

    fun onSharedPressed(share: PropertyIconSharePresentationModel) {
        suggestedPropertyTracker.trackShareInListing(share.iconShareTrackModel)
        suggestedPropertyNavigator.goToShare(
            ShareArgument(
                share.genericSharing.text,
                share.title
            )
        )
    }

    /**
     * The card is patched before rendering. The empty-assignation feedback appears only when the
     * incoming model is not selected.
     */
    fun onChangeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateRecommendation(favoriteIconButtonUiModel)
        if (!favoriteIconButtonUiModel.isSelected) {
            view?.showFavoriteEmptyAssignationFeedback()
        }
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    /**
     * The model passed in is applied as is. Whatever favorite state the caller supplies is written
     * to the card and re-rendered.
     */
    fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateRecommendation(favoriteIconButtonUiModel)
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateRecommendation(favoriteIconButtonUiModel)
        view?.renderDataNewCards(recommendations, recommendationsPresentationItems)
    }

    /**
     * Rebuilds the model as UnSelected with the same key and track and reuses
     * onChangeStatusFavorite, so the card turns unfavorited and the feedback is shown.
     */
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
            )
        )
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        suggestedPropertyNavigator.goToFavoritePartialRemove(arguments)
    }

    /**
     * Updates every card whose icon key equals the incoming key; if no key matches, nothing
     * changes. isFavorite is true only for the Selected subtype. For example, UnSelected for key K
     * sets isFavorite to false on K's card and replaces its icon model.
     */
    private fun updateRecommendation(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        recommendations.forEachIndexed { index, recommendation ->
            if (recommendation.iconFavorite.propertyKey == favoriteIconButtonUiModel.propertyKey) {
                val recommendationPresentationModel = recommendation.copy(
                    cardUiModel = recommendation.cardUiModel.copy(
                        isFavorite = favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected
                    ),
                    iconFavorite = favoriteIconButtonUiModel
                )
                // Setting by index while iterating is allowed because set does not change the
                // list's size.
                recommendations[index] = recommendationPresentationModel
            }
        }
    }
}
