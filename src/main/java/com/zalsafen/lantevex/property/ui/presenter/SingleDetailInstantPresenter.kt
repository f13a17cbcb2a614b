/*
 * Adapts the shared single-detail presenter to the instant version of the screen. Every
 * constructor dependency except the instant navigator goes to the superclass. The tracker is also
 * kept here because the added handlers use it. Search and install presses from the menu are
 * tracked and then sent to the instant navigator. The not-found and typology cases are redirected
 * through that navigator too.
 */
package com.zalsafen.lantevex.property.ui.presenter

import android.content.Intent
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstantNavigator
import com.zalsafen.lantevex.properties.domain.usecase.GetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetLoginModalShownUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.tracker.SingleDetailTracker
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

/**
 * Only tracker and propertySingleDetailInstantNavigator are stored as properties; every other
 * argument is used solely to build the superclass.
 */
class SingleDetailInstantPresenter(
    getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val tracker: SingleDetailTracker,
    consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val propertySingleDetailInstantNavigator: PropertySingleDetailInstantNavigator,
    mediaNavigator: MediaNavigator,
    contactViewArgumentsMapper: ContactViewArgumentsMapper,
    getLanguageUseCase: GetLanguageUseCase,
    detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
    saitamaLoader: SaitamaLoader,
    getContactUserDataUseCase: GetContactUserDataUseCase,
    getLoginModalShownUseCase: GetLoginModalShownUseCase,
    setLoginModalShownUseCase: SetLoginModalShownUseCase,
    isUserLoggedUseCase: IsUserLoggedUseCase
) : SingleDetailPresenter(
    getSinglePropertyDetailUseCase,
    propertyDetailDomainViewMapper,
    propertyKeyViewDomainMapper,
    tracker,
    consentsPresenterDelegate,
    mediaNavigator,
    contactViewArgumentsMapper,
    getLanguageUseCase,
    detailAdvertisingDataLayerMapper,
    saitamaLoader,
    getContactUserDataUseCase,
    getLoginModalShownUseCase,
    setLoginModalShownUseCase,
    isUserLoggedUseCase
), InstantDetailPresenter {

    /**
     * Each press records one tracking event before navigation runs.
     */
    override fun onSearchPressed() {
        tracker.trackSearch()
        propertySingleDetailInstantNavigator.goToInstantMessageSearch()
    }

    override fun onInstallPressed() {
        // Install opens the same store prompt that the not-found case opens.
        tracker.trackInstall()
        propertySingleDetailInstantNavigator.goToPlaystorePrompt()
    }

    /**
     * The intent is ignored, so a missing property always sends the user to the store prompt
     * rather than any other screen.
     */
    public override fun onNotFoundPress(intent: Intent?) {
        propertySingleDetailInstantNavigator.goToPlaystorePrompt()
    }

    public override fun showSelectedTypologyDetail(propertyId: String) {
        // When the current arguments are Standard and hold a key model, copy puts the new id in
        // the first parameter and keeps the rest, such as the offer type. Otherwise, or if the
        // model is null, a fresh key is built, so id "42" gives PropertyKeyPresentationModel("42",
        // OfferType.Undefined).
        val args = (arguments as? PropertyArguments.Standard)?.propertyKeyPresentationModel?.copy(
            propertyId
        ) ?: PropertyKeyPresentationModel(propertyId, OfferType.Undefined)
        // The click is tracked before the selected typology's detail opens.
        tracker.trackPromotionTypologyClick()
        propertySingleDetailInstantNavigator.goToSingleDetail(args)
    }
}
