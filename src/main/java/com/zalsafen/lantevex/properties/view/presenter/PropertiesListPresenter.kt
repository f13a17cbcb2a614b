/*
 * Declares the contract between the properties list screen and its presenter. The screen hands
 * over its view through bindView and starts or refreshes loading with PropertiesArguments. The
 * remaining members are callbacks for user actions such as favorites, contact, commuting time,
 * permissions, alerts, sharing and entry points, plus navigation requests.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.ui.PropertiesListView
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Only getProperty and showGuestAlertUpdatedModal return a value; every other member returns Unit,
 * so any other outcome has to reach the screen some other way, such as through the bound view.
 */
interface PropertiesListPresenter {

    fun bindView(view: PropertiesListView)

    fun getProperties(arguments: PropertiesArguments)

    /**
     * The result is nullable, so callers must handle the case where no property item is produced
     * for the given index and key.
     */
    fun getProperty(index: Int, propertyKey: PropertyKeyPresentationModel): ItemPresentationModel.PropertyItemPresentationModel?

    fun onPropertyClicked(
        property: ItemPresentationModel,
        index: Int,
        clickedOnPromotionBanner: Boolean,
        clickedOnAdjacentProperty: Boolean
    )

    /**
     * Unlike most members it answers with a Boolean, which the caller can use to decide its next
     * step for these arguments.
     */
    fun showGuestAlertUpdatedModal(propertiesArgument: PropertiesArguments): Boolean
    fun onViewShown()
    fun onFavoriteRemoved(items: List<PropertyEntryViewModel>)
    /**
     * favoriteId is nullable here, while onFavoriteAdded requires a non-null id, so this
     * after-contact path must cope with a missing id.
     */
    fun onFavoriteAddedAfterContact(favoriteId: String?, items: List<PropertyEntryViewModel>)
    fun onOrientationFilterInfoViewed()
    fun onPropertyActionClicked(position: Int)
    fun goToContactForm(contactArgument: ContactArguments)
    fun goToExternalUrlContact(url: String)
    /**
     * It returns Unit, so the caller does not get the polygonal-search answer back from this call.
     */
    fun isPolygonalSearchAppliedAsync()
    fun onCommutingTimeEditPressed()
    fun onCommutingTimeMapClicked()
    fun onCommutingTimeRemoveClicked()
    fun onChangePasswordClicked(email: String)
    fun onManageMyDemandsClicked()
    fun onCallAgencyClicked(phone: String)
    fun onShareFinished()
    fun onChangeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun onFavoriteClickedNotLogged()
    /**
     * Needs a non-null favoriteId together with FavoriteAssignationArguments, the same argument
     * type that goToFavoritePartialRemove takes.
     */
    fun onFavoriteAdded(
        favoriteId: String,
        items: List<PropertyEntryViewModel>,
        arguments: FavoriteAssignationArguments
    )

    /**
     * Impressions are typed over the base ItemPresentationModel rather than the property subtype
     * that getProperty returns.
     */
    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>)
    fun onFacebookEmailErrorHelpClicked()
    fun onFacebookEmailErrorAlternativeClicked()
    fun onDemandCreatedFeedbackDismissed()
    /**
     * getProperties, showGuestAlertUpdatedModal, onFiltersUpdated and onViewReady all take
     * PropertiesArguments, so one type describes the search across these entry points.
     */
    fun onFiltersUpdated(arguments: PropertiesArguments)
    fun onViewReady(arguments: PropertiesArguments)
    fun clearProperties()
    fun onComingFromUpdates()
    fun onEditGuestAlertClick()
    fun onSaveFavoriteClicked()
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun onAISearchLegalInfoClicked()
    fun onActivatePermissionsClick()
    fun onLoginModalShown()
    fun onSubsidiesEntryPointClicked()
    /**
     * Accepts only the FromUrl variant of PropertiesArguments, so an adjacent-zone click must be
     * expressed as a URL-based search.
     */
    fun onAdjacentZoneClicked(arguments: PropertiesArguments.FromUrl)
    fun shouldShowPushNotificationsPermissions()
    fun onDismissPermissionsRequest()
    fun onSharedPressed(share: PropertyIconSharePresentationModel)
    fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun goToMyDemands()
    fun goToFavoriteLists(itemPresentationModel: ItemPresentationModel)
    fun onGeoAdvisorEntryPointClicked(hasEmptyRatings: Boolean)
    fun onValuationToolEntryPointClicked()
}
