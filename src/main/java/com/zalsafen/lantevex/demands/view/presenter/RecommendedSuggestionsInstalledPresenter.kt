/*
 * Loads property recommendations for a logged-in user and drives a RecommendedSuggestionsView
 * through loading, empty and list states, tracking loads and clicks through NoResultsTracker.
 * onStart binds the view to both this presenter and the favorite-icon presenter, so it has to run
 * before results or favorite changes can reach the screen. When the new-cards feature is on, the
 * mapped items are kept in recommendationsList, and each favorite callback rewrites the matching
 * item and re-renders the whole list. onUnhandledThrowable hides both the loading indicator and
 * the section instead of showing an error.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.view.RecommendedSuggestionsView
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.view.tracker.NoResultsTracker
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyDetailRecommendationsItemDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.navigator.PropertyRecommendationsInstalledNavigator
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

class RecommendedSuggestionsInstalledPresenter(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val propertyDetailRecommendationsItemDomainViewMapper: PropertyDetailRecommendationsItemDomainViewMapper,
    private val propertyRecommendationsNavigator: PropertyRecommendationsInstalledNavigator,
    private val noResultsTracker: NoResultsTracker,
    private val newRecommendationCardsFeature: NewRecommendationCardsFeature,
    private val iconFavoritePresenter: IconFavoritePresenter,
) : BaseCoroutinesPresenter<RecommendedSuggestionsView>(), RecommendedSuggestionsPresenter {

    private var indexSelected: Int = 0
    private val pageCount: Int = 1
    /**
     * Filled only on the new-cards path; it is the single list the favorite callbacks update and
     * re-render.
     */
    private var recommendationsList: List<PropertyRecommendationItemPresentationModel> = emptyList()

    override fun onStart(view: RecommendedSuggestionsView) {
        // Both presenters share one view, so favorite-icon results and recommendation updates land
        // on the same screen.
        super.bindView(view)
        iconFavoritePresenter.bindView(view)
    }

    override fun getPropertyRecommendations() {
        launch {
            // Logged-out users never trigger a request; the section is simply hidden.
            if (isUserLoggedUseCase.userIsLogged()) {
                view?.showLoading()
                val propertiesList = getRecommendationsUseCase.getRecommendations(
                    pageCount,
                    indexSelected
                )
                // Runs inside the same coroutine, after the request returns.
                onLoadRecommendationsCompleted(propertiesList)
            } else {
                view?.hideView()
            }
        }
    }

    /**
     * A failure hides loading first so no spinner is left behind, then hides the whole section.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        view?.hideLoading()
        view?.hideView()
    }

    private fun onLoadRecommendationsCompleted(propertiesList: RecommendationsDomainModel) {
        view?.hideLoading()
        // The empty state depends on totalProperties, not on the size of the returned properties
        // list.
        if (propertiesList.totalProperties == 0) {
            view?.renderEmptyPropertyRecommendations()
        } else {
            // Counted only when there is at least one result.
            noResultsTracker.trackRecommendedPropertiesLoaded()
            if (newRecommendationCardsFeature.isEnabled()) {
                // Kept so later favorite changes can be applied to these items and rendered again.
                recommendationsList = propertyDetailRecommendationsItemDomainViewMapper.mapNewCards(propertiesList.properties)
                view?.renderPropertyRecommendationsNewCards(recommendationsList)
            } else {
                view?.renderPropertyRecommendations(
                    propertyDetailRecommendationsItemDomainViewMapper.map(propertiesList.properties)
                )
            }
        }
    }

    override fun onRecommendationItemSelected(
        propertyRecommendationItem: PropertyRecommendationItemViewModel
    ) {
        launch {
            // The filter is read first so the click event carries the current offer type's
            // tracking name; navigation waits for tracking in the same coroutine.
            val filterDomainModel = getFilterUseCase.getFilter()
            noResultsTracker.trackRecommendedPropertyClicked(
                propertyRecommendationItem,
                filterDomainModel.offerType.trackingName
            )
            propertyRecommendationsNavigator.goToDetail(propertyRecommendationItem.iconFavorite.propertyKey)
        }
    }

    /**
     * Same read, track and navigate flow as the overload above, for the new card model.
     */
    override fun onRecommendationItemSelected(itemUiModel: PropertyRecommendationItemPresentationModel) {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()
            noResultsTracker.trackRecommendedPropertyClicked(
                itemUiModel,
                filterDomainModel.offerType.trackingName
            )
            propertyRecommendationsNavigator.goToDetail(itemUiModel.iconFavorite.propertyKey)
        }
    }

    override fun onShareRecommendationItem(itemUiModel: PropertyRecommendationItemPresentationModel) {
        // Items without a share icon do nothing when shared.
        itemUiModel.iconShare?.let {
            propertyRecommendationsNavigator.goToShare(
                ShareArgument(
                    it.genericSharing.text,
                    it.title
                )
            )
        }
    }

    /**
     * Rebuilt as UnSelected with the same key and tracking data, so the card shows as not favorite
     * and the empty-assignation feedback appears.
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
        propertyRecommendationsNavigator.goToFavoritePartialRemove(arguments)
    }

    /**
     * Updates the stored list, then re-renders it; feedback appears only when the new state is not
     * selected.
     */
    override fun onChangeStatusFavorite(uiModel: FavoriteIconButtonUiModel) {
        updateFavoriteState(uiModel)
        view?.renderPropertyRecommendationsNewCards(recommendationsList)

        if (!uiModel.isSelected) {
            view?.showFavoriteEmptyAssignationFeedback()
        }
    }

    /**
     * Applies the given state and re-renders with no feedback message.
     */
    override fun onErrorRemovingFavorite(uiModel: FavoriteIconButtonUiModel) {
        updateFavoriteState(uiModel)
        view?.renderPropertyRecommendationsNewCards(recommendationsList)
    }

    /**
     * Same as the removal error: the given state is applied and shown without feedback.
     */
    override fun onErrorAddingFavorite(uiModel: FavoriteIconButtonUiModel) {
        updateFavoriteState(uiModel)
        view?.renderPropertyRecommendationsNewCards(recommendationsList)
    }

    private fun updateFavoriteState(uiModel: FavoriteIconButtonUiModel) {
        // Every item whose key matches is replaced. For example, with items A and B and a Selected
        // model for B, B gets isFavorite true and that model as its icon, while A stays as it was.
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
}
