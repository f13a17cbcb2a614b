/*
 * Supplies the property-detail items mapper with its sub-mappers, a string provider and the
 * subsidies feature flag, all received through the constructor and exposed as overrides of
 * PropertyDetailItemsDomainViewMapper. On top of these it makes two choices of its own: a footer
 * item that is produced only for share offers, and an app-version item that is never produced. The
 * footer check reads offerType from the model passed in on each call. So the same instance gives
 * different results for different properties and keeps no state between calls.
 */
package com.zalsafen.lantevex.property.view.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.property.ui.model.DetailItemFooterUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemAdditionalServicesViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemLocationDescriptionDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemPropertyInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemShortcutMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailMapDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyDevelopmentStateDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemMiniGalleryDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemPriceActionsDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.DetailItemPriceInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.ExtrasDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.FeaturesDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailContactBarDomainViewMapper
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailItemsDomainViewMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper
import org.koin.core.component.KoinComponent

/**
 * Each constructor argument except detailAdvertisingDataLayerMapper overrides an interface member,
 * so a caller can change any collaborator by building this class with other instances.
 * Implementing KoinComponent lets the class resolve further dependencies from Koin.
 */
class PropertyDetailItemsInstalledDomainViewMapper(
    override val featuresDomainViewMapper: FeaturesDomainViewMapper,
    override val detailMapDomainViewMapper: DetailMapDomainViewMapper,
    override val detailItemPriceActionsDomainViewMapper: DetailItemPriceActionsDomainViewMapper,
    override val detailItemPriceInfoDomainViewMapper: DetailItemPriceInfoDomainViewMapper,
    override val detailItemMiniGalleryDomainViewMapper: DetailItemMiniGalleryDomainViewMapper,
    override val extrasDomainViewMapper: ExtrasDomainViewMapper,
    override val detailItemLocationDescriptionDomainViewMapper: DetailItemLocationDescriptionDomainViewMapper,
    override val detailItemMyDominanceViewMapper: DetailItemMyDominanceViewMapper,
    private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper,
    override val detailItemMortgageViewMapper: DetailItemMortgageViewMapper,
    override val detailItemAdditionalServicesViewMapper: DetailItemAdditionalServicesViewMapper,
    override val detailItemPropertyInfoDomainViewMapper: DetailItemPropertyInfoDomainViewMapper,
    override val detailItemShortcutMortgageViewMapper: DetailItemShortcutMortgageViewMapper,
    override val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
    override val detailDevelopmentStateDomainViewMapper: PropertyDevelopmentStateDomainViewMapper,
    override val stringProvider: StringProvider,
    override val showHideSubsidiesFeature: ShowHideSubsidiesFeature
) : PropertyDetailItemsDomainViewMapper, KoinComponent {

    // Only offerType is compared; every OfferType value other than Share counts as not a share.
    private fun PropertyKeyPresentationModel.isShare(): Boolean =
        offerType == OfferType.Share

    // takeIf returns the DetailItemFooterUiModel object when the predicate holds and null
    // otherwise. A property whose offerType is Share gets the footer, while a property with any
    // other offer type gets null and shows no footer.
    override fun getDetailItemFooterUiModel(propertyKeyPresentationModel: PropertyKeyPresentationModel): DetailItemFooterUiModel? =
        DetailItemFooterUiModel.takeIf { propertyKeyPresentationModel.isShare() }

    // Custom getter with no backing field: each read returns null, so this mapper contributes no
    // app-version item for any property.
    override val detailItemAppVersionUiModel: DetailItemViewModel? get() =
        null
}
