/*
 * Loads recommended properties for a logged-in user and reports every outcome as a side effect:
 * loading state, rendered cards, an empty state, hiding the view, navigation and share targets.
 * Login and recommendations are fetched through use cases, and the mapper turns the result into
 * cards. Those cards are kept in recommendationsList. Favorite callbacks rewrite that list one
 * item at a time and re-emit the whole list. getPropertyRecommendations must run first, because a
 * favorite change before it maps over an empty list and renders nothing.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.view.tracker.NoResultsTracker
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyDetailRecommendationsItemDomainViewMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.flow.Flow

class RecommendedSuggestionsInstalledViewModel(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val propertyDetailRecommendationsItemDomainViewMapper: PropertyDetailRecommendationsItemDomainViewMapper,
    private val noResultsTracker: NoResultsTracker,
) : BaseViewModel<Nothing, RecommendedSuggestionsSideEffect, Nothing>(), RecommendedSuggestionsViewModel {

    /**
     * Starts at 0 and is never reassigned here, so every fetch passes 0 as the second argument.
     */
    private var indexSelected = 0
    /**
     * Fixed at 1 and passed as the first argument of every fetch.
     */
    private val pageCount = 1

    /**
     * Holds the last cards rendered. Each update replaces the whole list with a new one built by
     * map, never editing it in place.
     */
    private var recommendationsList: List<PropertyRecommendationItemPresentationModel> =
        emptyList()

    /**
     * The base class's flow, already typed to RecommendedSuggestionsSideEffect.
     */
    override val sideEffects: Flow<RecommendedSuggestionsSideEffect>
        get() = super.sideEffect

    /**
     * A logged-out user gets OnHideView and no fetch. A logged-in user gets
     * OnLoadingChanged(true), then the fetch, and onLoadRecommendationsCompleted turns loading
     * off.
     */
    override fun getPropertyRecommendations() {
        launch {
            val isUserLogged = isUserLoggedUseCase.userIsLogged()
            if (!isUserLogged) {
                emitSideEffect(RecommendedSuggestionsSideEffect.OnHideView)
            } else {
                emitSideEffect(RecommendedSuggestionsSideEffect.OnLoadingChanged(true))
                val propertyList: RecommendationsDomainModel =
                    getRecommendationsUseCase.getRecommendations(
                        pageCount,
                        indexSelected
                    )
                onLoadRecommendationsCompleted(propertyList)
            }
        }
    }

    /**
     * Has the same behaviour as the overload below, for the older item type. The current filter is
     * read only to supply the offer type's tracking name, and the click is tracked before
     * NavToDetail is emitted.
     */
    override fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemViewModel) {
        launch {
            val filter = getFilterUseCase.getFilter()
            noResultsTracker.trackRecommendedPropertyClicked(
                propertyRecommendationItem,
                filter.offerType.trackingName
            )
            emitSideEffect(
                RecommendedSuggestionsSideEffect.NavToDetail(
                    propertyRecommendationItem.iconFavorite.propertyKey
                )
            )

        }
    }

    /**
     * Navigation uses iconFavorite.propertyKey, the same key
     * updateFavoriteState(FavoriteIconButtonUiModel) matches on.
     */
    override fun onRecommendationItemSelected(itemUiModel: PropertyRecommendationItemPresentationModel) {
        launch {
            val filter = getFilterUseCase.getFilter()
            noResultsTracker.trackRecommendedPropertyClicked(
                itemUiModel,
                filter.offerType.trackingName
            )
            emitSideEffect(
                RecommendedSuggestionsSideEffect.NavToDetail(
                    itemUiModel.iconFavorite.propertyKey
                )
            )

        }
    }

    /**
     * A card whose iconShare is null emits nothing, so sharing it does nothing.
     */
    override fun onShareRecommendationItem(itemUiModel: PropertyRecommendationItemPresentationModel) {
        itemUiModel.iconShare?.let {
            val argument = ShareArgument(
                it.genericSharing.text,
                it.title
            )
            emitSideEffect(RecommendedSuggestionsSideEffect.NavToShare(argument))
        }
    }

    /**
     * Builds an UnSelected model from the given key and track, whatever state uiModel itself is
     * in. The card for that key is therefore shown as not favorite.
     */
    override fun onUnAssignFavoriteFromAllListsSuccess(uiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                uiModel.propertyKey,
                uiModel.favoriteIconTrack
            )
        )
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        emitSideEffect(RecommendedSuggestionsSideEffect.NavFavoritePartialRemove(arguments))
    }

    /**
     * Updates the matching card and then re-emits the full list, not just the changed item.
     */
    override fun onFavoriteAdded(model: FavoriteAddedPresentationModel) {
        updateFavoriteState(model.selectedModel)
        emitSideEffect(
            RecommendedSuggestionsSideEffect.OnRenderNewRecommendations(
                recommendationsList
            )
        )
    }

    override fun onFavoriteRemoved(model: FavoriteIconPresentationModel.UnSelected) {
        updateFavoriteState(model)
        emitSideEffect(
            RecommendedSuggestionsSideEffect.OnRenderNewRecommendations(
                recommendationsList
            )
        )
    }

    private fun onChangeStatusFavorite(uiModel: FavoriteIconButtonUiModel) {
        updateFavoriteState(uiModel)
        emitSideEffect(
            RecommendedSuggestionsSideEffect.OnRenderNewRecommendations(
                recommendationsList
            )
        )
        // Feedback follows the render, so it goes out only after the list already shows the card
        // as not selected.
        if (!uiModel.isSelected) {
            emitSideEffect(RecommendedSuggestionsSideEffect.OnFavoriteEmptyAssignationFeedback)
        }
    }

    /**
     * Any throwable handed here hides the whole view rather than showing an error.
     */
    override suspend fun handleThrowable(throwable: Throwable) {
        emitSideEffect(RecommendedSuggestionsSideEffect.OnHideView)
    }

    private fun onLoadRecommendationsCompleted(
        propertiesList: RecommendationsDomainModel,
    ) {
        // Loading is switched off before either branch, so it ends for both empty and non-empty
        // results.
        emitSideEffect(RecommendedSuggestionsSideEffect.OnLoadingChanged(false))
        // The empty case clears recommendationsList, so later favorite changes render no items.
        if (propertiesList.totalProperties == 0) {
            recommendationsList = emptyList()
            emitSideEffect(RecommendedSuggestionsSideEffect.OnRenderEmptyRecommendations)
        } else {
            // Load tracking fires only when there is at least one property.
            noResultsTracker.trackRecommendedPropertiesLoaded()
            recommendationsList =
                propertyDetailRecommendationsItemDomainViewMapper.mapNewCards(propertiesList.properties)
            emitSideEffect(
                RecommendedSuggestionsSideEffect.OnRenderNewRecommendations(
                    recommendationsList
                )
            )
        }
    }

    /**
     * Matches on iconFavorite.propertyKey and changes every item with that key, duplicates
     * included. For example, with keys A and B and a Selected model for B, B gets isFavorite =
     * true and the new icon, while A stays unchanged. An unknown key leaves the content as it was,
     * but the callers still re-emit the list.
     */
    private fun updateFavoriteState(uiModel: FavoriteIconButtonUiModel) {
        recommendationsList = recommendationsList.map { item ->
            if (item.iconFavorite.propertyKey == uiModel.propertyKey) {
                item.copy(
                    cardUiModel = item.cardUiModel.copy(isFavorite = uiModel is FavoriteIconButtonUiModel.Selected),
                    iconFavorite = uiModel
                )
            } else {
                item
            }
        }
    }

    /**
     * Matches on favoriteIconPresentationModel.propertyKey instead, so it updates that field and
     * leaves iconFavorite alone. isFavorite is true only for a Selected model.
     */
    private fun updateFavoriteState(presentationModel: FavoriteIconPresentationModel) {
        recommendationsList = recommendationsList.map { item ->
            if (item.favoriteIconPresentationModel.propertyKey == presentationModel.propertyKey) {
                item.copy(
                    cardUiModel = item.cardUiModel.copy(isFavorite = presentationModel is FavoriteIconPresentationModel.Selected),
                    favoriteIconPresentationModel = presentationModel
                )
            } else {
                item
            }
        }
    }
}
