/*
 * Declares what the suggested-properties presenter can ask its screen to do: toggle loading, close
 * the screen, show feedback for an empty favorite assignation and draw new cards.
 */
package com.zalsafen.lantevex.suggested.view

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

interface SuggestedPropertyView : BasePresenter.View {
    fun showLoading()
    fun hideLoading()
    fun closeActivity()
    fun showFavoriteEmptyAssignationFeedback()
    fun renderDataNewCards(properties: List<PropertyRecommendationItemPresentationModel>, presentationItems: List<ItemPresentationModel>)
}
