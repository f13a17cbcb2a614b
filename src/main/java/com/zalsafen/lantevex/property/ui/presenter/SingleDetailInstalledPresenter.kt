/*
 * Specialises SingleDetailPresenter by passing every constructor dependency straight to the base
 * class. Only the tracker and the installed-detail navigator are kept as its own fields. It
 * overrides two navigation actions so that they go through that navigator. Both overrides read or
 * forward the state they need at the moment they run. One override depends on the base presenter's
 * current arguments to carry the offer type over to the next detail screen.
 */
package com.zalsafen.lantevex.property.ui.presenter

import android.content.Intent
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailInstalledNavigator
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

internal class SingleDetailInstalledPresenter(
    getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val tracker: SingleDetailTracker,
    consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val propertySingleDetailInstalledNavigator: PropertySingleDetailInstalledNavigator,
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
    getSinglePropertyDetailUseCase = getSinglePropertyDetailUseCase,
    propertyDetailDomainViewMapper = propertyDetailDomainViewMapper,
    propertyKeyViewDomainMapper = propertyKeyViewDomainMapper,
    tracker = tracker,
    consentsPresenterDelegate = consentsPresenterDelegate,
    mediaNavigator = mediaNavigator,
    contactViewArgumentsMapper = contactViewArgumentsMapper,
    getLanguageUseCase = getLanguageUseCase,
    detailAdvertisingDataLayerMapper = detailAdvertisingDataLayerMapper,
    saitamaLoader = saitamaLoader,
    getContactUserDataUseCase = getContactUserDataUseCase,
    getLoginModalShownUseCase = getLoginModalShownUseCase,
    setLoginModalShownUseCase = setLoginModalShownUseCase,
    isUserLoggedUseCase = isUserLoggedUseCase
) {
    // The intent is forwarded unchanged, even when it is null, so the navigator decides how to
    // treat a missing intent.
    override fun onNotFoundPress(intent: Intent?) {
        propertySingleDetailInstalledNavigator.goToPropertiesList(intent)
    }

    override fun showSelectedTypologyDetail(propertyId: String) {
        // The arguments come from the base presenter. Only the Standard variant carries a key
        // model. Any other variant, or missing arguments, yields null here.
        var propertyKeyPresentationModel =
            (arguments as? PropertyArguments.Standard)?.propertyKeyPresentationModel

        // Keeps the current key's other fields but puts the selected typology's id in the first
        // constructor position. For example, a current key (A, X) with id B becomes (B, X). A null
        // key stays null.
        propertyKeyPresentationModel =
            propertyKeyPresentationModel?.copy(propertyId)

        // The click is tracked before navigation, so it is recorded even if the detail screen then
        // fails to open.
        tracker.trackPromotionTypologyClick()

        // When there is no Standard key to copy, a new key is built from the id alone. Its offer
        // type is OfferType.Undefined, because nothing here supplies a real offer type. For
        // example, with id B and non-Standard arguments, the navigator receives (B, Undefined).
        propertySingleDetailInstalledNavigator.goToSingleDetail(
            propertyKeyPresentationModel ?: PropertyKeyPresentationModel(
                propertyId,
                OfferType.Undefined
            ),
        )
    }
}
