/*
 * Converts a property's domain detail and contact tracking data into the map section's view model.
 * It derives visibility flags from how precisely the location may be shown and builds the address
 * when there is one to display. The embedded map model is delegated to the property map mapper.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailMapViewModel
import com.zalsafen.lantevex.property.ui.view.mapper.PropertyMapViewModelMapper
import java.util.Locale

class DetailMapDomainViewMapper(
    private val propertyMapViewModelMapper: PropertyMapViewModelMapper,
    private val getLanguageUseCase: GetLanguageUseCase
) {

    fun map(
        domainModel: PropertyDetailDomainModel,
        contact: ContactTrackModel
    ): DetailMapViewModel {
        // Any POI level other than street number sets this flag, which feeds showZoneInfoText. The
        // next flag is also true when the address or description is blank, and it feeds
        // askAddressButtonVisible.
        val hideMap = domainModel.showPoi != ShowPoi.STREET_NUMBER

        val hideAddressSection =
            (domainModel.address.isBlank() ||
                domainModel.locationDescription.isBlank() ||
                domainModel.showPoi != ShowPoi.STREET_NUMBER)

        // With both texts present the address is always built, and with either one blank it is
        // built only for ZONE or STREET. For example, ZONE with "main street" and "" gives
        // Address("Main street", ""), since only the first character is title-cased.
        val address =
            if (domainModel.address.isBlank() || domainModel.locationDescription.isBlank()) {
                if (listOf(ShowPoi.ZONE, ShowPoi.STREET).contains(domainModel.showPoi)) {
                    DetailMapViewModel.Address(
                        domainModel.address.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                        domainModel.locationDescription
                    )
                } else {
                    null
                }
            } else {
                DetailMapViewModel.Address(
                    domainModel.address.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                    domainModel.locationDescription
                )
            }

        // Opening the map needs a defined POI level and coordinates that are not both 0.0, so
        // latitude 0.0 with longitude 2.17 still enables it.
        val hasMap =
            domainModel.showPoi != ShowPoi.UNDEFINED &&
                (domainModel.longitude != 0.0 || domainModel.latitude != 0.0)

        return DetailMapViewModel(
            address = address,
            showZoneInfoText = hideMap,
            openMapEnabled = hasMap,
            propertyMapViewModel = propertyMapViewModelMapper.from(domainModel, contact),
            askAddressButtonVisible = hideAddressSection,
            isNewConstruction = domainModel.purchaseType == PurchaseType.NEW_HOUSING,
            locations = domainModel.locations.nullIfEmpty(),
            offerType = domainModel.propertyKey.offerType
        )
    }
}
