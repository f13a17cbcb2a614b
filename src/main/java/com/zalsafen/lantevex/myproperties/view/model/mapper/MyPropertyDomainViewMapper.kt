/*
 * Turns domain records of the user's own properties into UI models for a list and its cards. Each
 * record first becomes an item model built by the injected media, info, price, key and statistics
 * mappers. A card model is then derived from that item model plus the domain subtype. The subtype
 * (published, in review, draft, unpublished or denied) picks the wrapping UI class, the card
 * status and the badge text. Statistics are filled only for published records.
 */
package com.zalsafen.lantevex.myproperties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.properties.ui.components.R
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDeniedDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDraftDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyInReviewDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyPublishedDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyUnpublishedDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PeriodTypeDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemInfoDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.Denied
import com.zalsafen.lantevex.propertyCard.view.model.Draft
import com.zalsafen.lantevex.propertyCard.view.model.InReview
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyItemUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyStatisticsUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertyCard.view.model.Published
import com.zalsafen.lantevex.propertyCard.view.model.Unpublished
import java.util.Locale

class MyPropertyDomainViewMapper(
    private val propertyItemInfoDomainViewMapper: PropertyItemInfoDomainViewMapper,
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val periodTypeDomainViewMapper: PeriodTypeDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val myPropertyStatisticsDomainViewMapper: MyPropertyStatisticsDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * mapNotNull keeps the input order and omits any record for which the single-item map returns
     * null, so the result can be shorter than the input.
     */
    fun map(domainProperties: List<MyPropertyDomainModel>): List<MyPropertyUiModel> =
        domainProperties.mapNotNull { map(it) }

    fun map(property: MyPropertyDomainModel): MyPropertyUiModel? {
        // The item model must be built first because mapCard reads its media URLs, price
        // description, title and feature description rather than going back to the domain record.
        val itemViewModel = toItemViewModel(property)
        val viewModelCard = mapCard(itemViewModel, property)

        // Both the item model and the card are passed to every wrapper, so the wrapper class alone
        // carries the subtype for callers that branch on it.
        return when (property) {
            is MyPropertyPublishedDomainModel -> Published(itemViewModel, viewModelCard)
            is MyPropertyInReviewDomainModel -> InReview(itemViewModel, viewModelCard)
            is MyPropertyDraftDomainModel -> Draft(itemViewModel, viewModelCard)
            is MyPropertyUnpublishedDomainModel -> Unpublished(itemViewModel, viewModelCard)
            is MyPropertyDeniedDomainModel -> Denied(itemViewModel, viewModelCard)
            else -> null
        }
    }

    /**
     * Arguments are positional, so their order must match the MyPropertyItemUiModel constructor.
     * Images are requested at MEDIUM size, and the three empty strings are passed as they stand
     * for fields this mapper does not fill.
     */
    private fun toItemViewModel(domainModel: MyPropertyDomainModel) =
        MyPropertyItemUiModel(
            domainModel.property.propertyId,
            propertyMediaUrlDomainViewMapper.map(domainModel.property.images, MediaSize.MEDIUM),
            "",
            domainModel.property.title,
            "",
            propertyItemInfoDomainViewMapper.map(
                domainModel.property.rooms,
                domainModel.property.bathrooms,
                domainModel.property.surface
            ),
            mapPrice(domainModel.property.price),
            propertyKeyDomainViewMapper.map(domainModel.property.propertyKey),
            "",
            mapStatistics(domainModel)
        )

    /**
     * Blank titles and feature descriptions become an empty string; non-blank ones are parsed as
     * HTML and reduced to plain text, so markup never reaches the card. The two when blocks have
     * no else branch, so adding a new domain subtype requires a new branch in each. A draft gets
     * no badge (null). Every other subtype gets its localized string upper-cased with Locale.ROOT,
     * so the result does not depend on the device locale; a resource reading "Published" would
     * show as "PUBLISHED".
     */
    private fun mapCard(property: MyPropertyItemUiModel, domain: MyPropertyDomainModel) =
        PropertyCardMyPropertyUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(property.mediaList.map { it.url }),
            priceDescription = property.priceViewModel.priceDescription,
            location = property.title.takeIf { it.isNotBlank() }?.fromHtmlCompat()?.toString().orEmpty(),
            info = property.features.description
                .takeIf { it.isNotBlank() }?.fromHtmlCompat()?.toString().orEmpty(),
            status = when (domain) {
                is MyPropertyDraftDomainModel -> PropertyCardMyPropertyUiModel.Status.Draft
                is MyPropertyInReviewDomainModel -> PropertyCardMyPropertyUiModel.Status.InReview
                is MyPropertyPublishedDomainModel -> PropertyCardMyPropertyUiModel.Status.Published
                is MyPropertyDeniedDomainModel -> PropertyCardMyPropertyUiModel.Status.Denied
                is MyPropertyUnpublishedDomainModel -> PropertyCardMyPropertyUiModel.Status.Unpublished
            },
            badgeText = when (domain) {
                is MyPropertyDraftDomainModel -> null
                is MyPropertyInReviewDomainModel -> R.string.my_properties_in_review
                is MyPropertyPublishedDomainModel -> R.string.my_properties_published
                is MyPropertyDeniedDomainModel -> R.string.my_properties_denied
                is MyPropertyUnpublishedDomainModel -> R.string.my_properties_unpublished
            }?.let { stringProvider.getString(it).uppercase(Locale.ROOT) }
        )

    /**
     * Only published records carry statistics, so they are the only ones passed to the statistics
     * mapper.
     */
    private fun mapStatistics(myPropertyDomainModel: MyPropertyDomainModel): List<MyPropertyStatisticsUiModel> =
        if (myPropertyDomainModel is MyPropertyPublishedDomainModel) {
            myPropertyStatisticsDomainViewMapper.map(myPropertyDomainModel.statistics)
        } else {
            // Every other subtype gets an empty list, which means no statistic rows at all rather
            // than placeholder rows.
            emptyList()
        }

    /**
     * The amount is rendered with plain toString, so no grouping or currency formatting is applied
     * here. The periodicity is turned into text by the period mapper, and the domain price
     * description is passed through unchanged.
     */
    private fun mapPrice(price: PropertyPriceDomainModel) =
        PropertyItemPriceViewModel(
            price.price.toString(),
            periodTypeDomainViewMapper.getPeriodString(price.periodicity),
            price.priceDescription,
            "",
            false
        )
}
