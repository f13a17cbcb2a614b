/*
 * Serves the recommended-suggestions view in the instant app as an inert presenter. Starting only
 * binds the view through the base presenter. Every recommendation, favorite and sharing callback
 * has an empty body, so no recommendations are loaded, no favorite state changes and no navigation
 * occurs. The view stays bound but receives no calls from this class.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.RecommendedSuggestionsView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel

class RecommendedSuggestionsInstantPresenter :
    BasePresenter<RecommendedSuggestionsView>(),
    RecommendedSuggestionsPresenter {

    override fun onStart(view: RecommendedSuggestionsView) {
        // Binding through the base class is the only state this presenter changes.
        super.bindView(view)
    }

    /**
     * No data is fetched, so this class never gives the view any recommendations.
     */
    override fun getPropertyRecommendations() {
    }

    override fun onChangeStatusFavorite(uiModel: FavoriteIconButtonUiModel) {
    }

    override fun onErrorAddingFavorite(uiModel: FavoriteIconButtonUiModel) {
    }

    override fun onErrorRemovingFavorite(uiModel: FavoriteIconButtonUiModel) {
    }

    override fun onRecommendationItemSelected(propertyRecommendationItem: PropertyRecommendationItemViewModel) {
    }

    override fun onRecommendationItemSelected(itemUiModel: PropertyRecommendationItemPresentationModel) {
    }

    override fun onUnAssignFavoriteFromAllListsSuccess(uiModel: FavoriteIconButtonUiModel) {
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
    }

    override fun onShareRecommendationItem(itemUiModel: PropertyRecommendationItemPresentationModel) {
    }

}
