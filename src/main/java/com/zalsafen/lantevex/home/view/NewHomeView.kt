/*
 * Home screen view contract: it inherits the favorite-icon and BasePresenter view calls, holds the
 * location bar text and bottom sheet state as mutable properties, and adds calls for location,
 * query type, feedback, consents and the sheet.
 */
package com.zalsafen.lantevex.home.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent

interface NewHomeView : FavoriteIconComposeView, BasePresenter.View {
  var locationBarText: String

  var bottomSheet: BottomSheetUiModel

  fun updateLocation(description: String)
  fun updateQueryType(type: NewHomeSearchViewComponent.QueryType)
  fun showFavoriteEmptyAssignationFeedback()
  fun showAcceptRegistrationConsents(uid: String, regToken: String, providerName: String)
  override fun showGenericError()
  fun showBottomSheet(expanded: Boolean)
}
