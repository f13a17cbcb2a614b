/*
 * Converts search-result property DTOs into PropertyItemDomainModel objects. The list overload
 * sends each element through the single-item map, which lets callers override listDate and
 * isNovelty and append extra products. doMap then builds the model field by field: it hands enum,
 * feature, media, agency and tracking conversions to the injected mappers and turns missing text
 * into empty strings. The product list is computed once and shared by the model's products field
 * and buildTracking, so tracking's highlight type, pack type and top flag come from the same
 * products, including any additional ones.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.isTop
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.ProductIdDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.domain.model.LeadDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class SearcherPropertyDtoDomainMapper(
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val propertyItemMultimediaDtoDomainMapper: PropertyItemMultimediaDtoDomainMapper,
    private val showPoiDataDomainMapper: ShowPoiDataDomainMapper,
    private val propertyFloorDtoDomainMapper: PropertyFloorDtoDomainMapper,
    private val productDtoDomainMapper: ProductDtoDomainMapper,
    private val propertyItemFeaturesDtoDomainMapper: PropertyItemFeaturesDtoDomainMapper,
    private val propertyTrackingDtoDomainMapper: PropertyTrackingDtoDomainMapper,
    private val purchaseTypeDataDomainMapper: PurchaseTypeDataDomainMapper,
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper,
    private val listHighlightTypeMapper: ListHighlightTypeMapper,
    private val propertyPromotionDtoDomainMapper: PropertyPromotionDtoDomainMapper,
    private val favoriteAdDtoDomainMapper: FavoriteAdDtoDomainMapper,
    private val packTypeMapper: PackTypeMapper,
    private val urlMarketPlaceSharedMapper: UrlMarketPlaceSharedMapper,
    private val dynamicFeaturesDtoDomainMapper: DynamicFeaturesDtoDomainMapper,
    private val propertyAgencyBrandInfoDataDomainMapper: PropertyAgencyBrandInfoDataDomainMapper
) {

    /**
     * Keeps input order; each DTO uses its own listDate and isNovelty and gets no additional
     * products.
     */
    fun map(searcherPropertyDto: List<SearcherPropertyDto>): List<PropertyItemDomainModel> {
        return searcherPropertyDto.map { map(it) }
    }

    /**
     * The defaults apply only when an argument is omitted; passing null explicitly for listDate
     * does not fall back to the DTO value and yields an empty listDate.
     */
    fun map(
        searcherPropertyDto: SearcherPropertyDto,
        listDate: String? = searcherPropertyDto.listDate,
        isNovelty: Boolean? = searcherPropertyDto.isNovelty,
        additionalProducts: List<Product> = emptyList()
    ): PropertyItemDomainModel {
        return searcherPropertyDto.doMap(
            listDate = listDate,
            isNovelty = isNovelty,
            additionalProducts = additionalProducts
        )
    }

    /**
     * Runs as an extension on the DTO, so bare names such as price or contracts read the DTO's
     * fields, while listDate and isNovelty here shadow the DTO fields with the caller's values.
     */
    private fun SearcherPropertyDto.doMap(
        listDate: String?,
        isNovelty: Boolean?,
        additionalProducts: List<Product>
    ) = with(this) {
        // additionalProducts are appended after the mapped ones without removing duplicates, so a
        // product present in both appears twice.
        val products =
            productDtoDomainMapper.map(productList.orEmpty(), externalContactUrl) + additionalProducts
        // A null propertyType or transactionType becomes an empty string before valueOfOrDefault,
        // so the lookup never receives null.
        PropertyItemDomainModel(
            categoryType = propertyTypeDataDomainMapper.map(
                PropertyType.valueOfOrDefault(propertyType.orEmpty()),
                propertySubtype
            ),
            products = products,
            longitude = longitude.toDoubleOrDefault(),
            latitude = latitude.toDoubleOrDefault(),
            purchaseType = purchaseTypeDataDomainMapper.map(isDevelopment),
            showPoi = showPoiDataDomainMapper.map(showPoi),
            distance = distance.orEmpty(),
            title = title.orEmpty(),
            titleDescription = titleDescription.orEmpty(),
            subTitleDescription = subTitleDescription.orEmpty(),
            price = PropertyPriceDomainModel(
                price = price.toIntOrDefault(),
                priceDescription = priceDescription.orEmpty(),
                diffPrice = diffPrice.orEmpty(),
                periodicity = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            ),
            promotionId = promotionId.orEmpty(),
            locationDescription = locationDescription.orEmpty(),
            surface = surface.toIntOrDefault(),
            rooms = rooms.toIntOrDefault(),
            bathrooms = bathrooms.toIntOrDefault(),
            listDate = listDate.orEmpty(),
            phone = phone.orEmpty(),
            isFavorite = favoriteAd != null,
            favoriteAd = favoriteAdDtoDomainMapper.map(favoriteAd),
            lead = lead?.let {
                // toList copies the lead types into a new list, so the model does not share the
                // DTO's collection.
                LeadDomainModel(
                    types = it.types.toList(),
                    contactedOn = it.contactedOn
                )
            },
            isViewed = false,
            isNovelty = isNovelty.toBooleanOrDefault(),
            isDiscarded = false,
            propertyKey = PropertyKeyDomainModel(
                propertyId = propertyId ?: "0",
                offerType = transactionTypeDataDomainMapper.map(
                    transactionType = TransactionType.valueOfOrDefault(transactionType.orEmpty()),
                    paymentPeriodicity = paymentPeriodicity
                )
            ),
            floor = propertyFloorDtoDomainMapper.map(propertyFloor),
            isProSellHouse = isProSellHouse,
            clientType =
                if (isProfessional.toBooleanOrDefault()) ClientType.PROFESSIONAL
                else ClientType.PRIVATE,
            features = propertyItemFeaturesDtoDomainMapper.map(extraList),
            tracking = buildTracking(this, products, contracts),
            multimedia = propertyItemMultimediaDtoDomainMapper.map(this),
            hasOnlineGuidedTour = hasOnlineGuidedTour == true,
            address = PropertyItemDomainModel.Address(addressLine),
            agency = if (agencyName.isNullOrEmpty()) {
                // Both a null and an empty agencyName produce no agency, even if the nested agency
                // object carries brand info.
                null
            } else {
                // The isNullOrEmpty check above guarantees agencyName is non-null here; brand info
                // comes from the separate nested agency object and may be absent.
                PropertyItemDomainModel.Agency(
                    agencyName!!,
                    agencyLogoUrl,
                    propertyAgencyBrandInfoDataDomainMapper.map(agency?.brandInfo)
                )
            },
            shareUrl = urlMarketplace?.let { urlMarketPlaceSharedMapper.map(it) },
            hasLogoOnGrid = contracts?.any { it.productId == "129" } ?: false,
            hasQualitySeal = contracts?.any { it.productId == "207" } ?: false,
            promotionDetails = propertyPromotionDtoDomainMapper.map(promotionDetails),
            comments = comments,
            dateDescription = dateDescription,
            photo = photo,
            photoLarge = photoLarge,
            photoMedium = photoMedium,
            hasDescriptionPlan = hasDescriptionPlan ?: false,
            orientation = orientation,
            clientId = "",
            dynamicFeatures = dynamicFeatures?.let { dynamicFeaturesDtoDomainMapper.map(it) }
                ?: emptyList()
        )
    }

    /**
     * Builds tracking data in a fixed order because each step feeds the next: the highlight type
     * needs the products and the contract flag, the pack type needs the highlight type, and the
     * final tracking mapper needs all of them.
     */
    private fun buildTracking(
        searcherPropertyDto: SearcherPropertyDto,
        products: List<Product>,
        contracts: List<ProductIdDto>?
    ): PropertyTrackingDomainModel {
        with(searcherPropertyDto) {
            // Checks for productId "207", the same id that sets hasQualitySeal on the model; null
            // contracts count as false.
            val contractAgencyOnline = contracts?.any { it.productId == "207" } ?: false
            val listHighlightType2 = listHighlightTypeMapper.map(
                searcherPropertyDto,
                products,
                contractAgencyOnline
            )
            // Must run after the highlight type is computed, since that result is one of its
            // inputs.
            val packType = packTypeMapper.map(listHighlightType2, products)
            // isTop is computed over the combined product list, so an additional product passed by
            // the caller can change it.
            return propertyTrackingDtoDomainMapper.map(
                propertyTrackingDto,
                isTop = products.isTop(),
                highlightTypeData = listHighlightType2,
                packType = packType
            )
        }
    }
}
