/*
 * Defines the presenter contract for recommendations on a property detail screen. It is a
 * coroutine presenter bound to a PropertyRecommendationsView. Every action it offers is an open
 * no-op: loading, sharing, selecting, favoriting and their error callbacks. Subclasses override
 * only the actions they support.
 */
package com.zalsafen.lantevex.recommender.ui.presenter

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.recommender.ui.view.PropertyRecommendationsView

abstract class PropertyDetailRecommendationsPresenter : BaseCoroutinesPresenter<PropertyRecommendationsView>() {
    /**
     * Any throwable passed here switches the view to the empty recommendations state rather than
     * leaving partial results; the safe call skips rendering when no view is attached.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        view?.renderEmptyPropertyRecommendations()
    }
    open fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) = Unit
    open fun onFavoriteAdded(favoriteAddedPresentationModel : FavoriteAddedPresentationModel){}
    open fun onUserNotLoggedError(
        initialFragmentType: InitialFragmentType,
        favoriteIconPresentationModel: FavoriteIconPresentationModel
    ) {
    }
    open fun onErrorAddingFavorite(favoriteIconPresentationModel: FavoriteIconPresentationModel) {}
    open fun onErrorRemovingFavorite(favoriteIconPresentationModel: FavoriteIconPresentationModel) {}
    /**
     * By default nothing is fetched, so the view shows no recommendations unless a subclass loads
     * them and calls the view.
     */
    open fun getRecommendations(propertyKeyPresentationModel: PropertyKeyPresentationModel) = Unit
    open fun onShareRecommendation(propertyRecommendationItem: PropertyRecommendationItemPresentationModel) = Unit
    open fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemPresentationModel) = Unit
}
