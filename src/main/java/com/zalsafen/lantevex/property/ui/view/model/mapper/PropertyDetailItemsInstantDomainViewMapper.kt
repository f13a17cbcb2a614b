/*
 * Fills in PropertyDetailItemsDomainViewMapper: each mapper and the StringProvider passed in is
 * exposed unchanged as an overriding property, so anything working through the interface reads its
 * collaborators from here. Two members take fixed values in this class: the app version item is
 * always DetailItemAppVersionViewModel, and no footer model is produced.
 * DetailAdvertisingDataLayerMapper is the one constructor argument kept private instead of
 * overriding an interface member.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.ui.model.DetailItemAppVersionViewModel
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
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper

/**
 * Positional callers must keep this order, with the private advertising mapper sitting between the
 * my-dominance and mortgage mappers.
 */
class PropertyDetailItemsInstantDomainViewMapper(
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
    override val stringProvider: StringProvider
) : PropertyDetailItemsDomainViewMapper {

    /**
     * The getter returns DetailItemAppVersionViewModel itself without building anything, so every
     * read yields the same instance.
     */
    override val detailItemAppVersionUiModel: DetailItemViewModel get() = DetailItemAppVersionViewModel

    /**
     * Returns null for any property key, so the key is not read and callers checking for null get
     * no footer.
     */
    override fun getDetailItemFooterUiModel(propertyKeyPresentationModel: PropertyKeyPresentationModel): DetailItemFooterUiModel? = null
}
