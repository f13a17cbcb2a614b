/*
 * Declares the contract a properties-list screen implements so a presenter built on BasePresenter
 * can drive it. The calls cover loading state, several ways of rendering a
 * PropertiesPresentationModel, zero-result and alert-icon states, scrolling and single-item
 * updates, and a set of modals, banners and feedback messages for login, favorites and guest
 * alerts. Each call returns Unit, so implementations decide how it is shown and report nothing
 * back through it.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

interface PropertiesListView : BasePresenter.View {
    fun createElements()

    fun setVisibilityOfResultFromAILabel(visible: Boolean)

    fun disableAddAlert()

    fun initSortingPropertiesComponent()

    fun hideLoading()

    fun showLoading()

    fun renderNewSearchProperties(propertiesPresentationModel: PropertiesPresentationModel)

    fun renderProperties(propertiesPresentationModel: PropertiesPresentationModel)

    fun renderLoadedProperties(propertiesPresentationModel: PropertiesPresentationModel)

    /**
     * Recommendation items arrive as a separate list alongside the model rather than inside it.
     */
    fun renderAdjacentPropertiesNewCards(
        propertiesPresentationModel: PropertiesPresentationModel,
        properties: List<PropertyRecommendationItemPresentationModel>
    )

    fun isPolygonalSearchApplied(isPolygonal: Boolean)

    fun updateToolbarLocationDescription(locationDescription: String)

    /**
     * Takes the location text and the alert icon model together, so one call carries everything
     * the zero-result state needs.
     */
    fun renderZeroProperties(
        locationDescription: String,
        iconCreateAlert: IconCreateAlertPresentationModel
    )

    fun renderIconCreateAlert(iconCreateAlert: IconCreateAlertPresentationModel)

    /**
     * The position here is a plain Int, whereas scrollToIndex takes the Index model type.
     */
    fun updateItemAtPosition(
        item: ItemPresentationModel,
        index: Int
    )

    fun scrollToIndex(indexSelected: Index)

    fun goToCommutingTime(
        pageType: String,
        position: String
    )

    fun shouldShowPushNotificationsModal(show: Boolean)

    /**
     * Receives uid, regToken, provider and isNewUser as plain values and returns nothing, so any
     * outcome of the consents screen has to reach the presenter by some other route.
     */
    fun showAcceptRegistrationConsents(
        uid: String,
        regToken: String,
        provider: String,
        isNewUser: Boolean
    )

    fun showCredentialManagerError(email: String)

    fun showLoginModal()

    fun showError()

    fun showFavoriteEmptyAssignationFeedback()

    fun showGuestAlertDeletedFeedback()

    fun showSaveFavoritesModal()

    fun showGuestDemandDeletedErrorBanner()

    fun showCreatedGuestAlertBottomSheet(uiModel: GuestAlertCreatedBottomSheetUiModel)

    fun showUpdatedGuestAlertModal(filters: List<String>)

    fun showManageYourAlertTooltip()
}
