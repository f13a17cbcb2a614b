/*
 * Converts one property-detail response object into the domain detail model, filling absent fields
 * with empty strings, converted defaults or fixed values. The public entry delegates to a private
 * builder, which first derives the product list and the filtered multimedia list. It then reuses
 * both for the tracking data, so highlight and pack type are computed from the same values stored
 * in the model. Most nested objects go to injected mappers. This class itself decides the client
 * type, the contract-based flags, the promotion quality report URL and the creation date text.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.isTop
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntListOrEmpty
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toStringListOrEmpty
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.FavoriteAdDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.MediaDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PackTypeMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ProductDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTrackingDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ShowPoiDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.common.domain.model.LeadDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.domain.model.MortgageProduct
import com.zalsafen.lantevex.property.domain.model.MultimediaDomainModel
import com.zalsafen.lantevex.property.domain.model.MultimediaType
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyShareDomainModel
import com.zalsafen.lantevex.property.domain.model.mapper.DetailHighlightTypeMapper
import com.zalsafen.lantevex.user.domain.model.Phone
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds only injected mappers and creates a new date formatter on each call, so repeated map calls
 * share no mutable state kept by this class itself.
 */
class SearcherPropertyDetailDtoDomainMapper(
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val showPoiDataDomainMapper: ShowPoiDataDomainMapper,
    private val mediaDtoDomainMapper: MediaDtoDomainMapper,
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val productDtoDomainMapper: ProductDtoDomainMapper,
    private val videoDtoDomainMapper: VideoDtoDomainMapper,
    private val basicFeaturesDtoDomainMapper: BasicFeaturesDtoDomainMapper,
    private val priceDtoDomainMapper: PriceDtoDomainMapper,
    private val propertyTrackingDtoDomainMapper: PropertyTrackingDtoDomainMapper,
    private val featuresDtoDomainMapper: FeaturesDtoDomainMapper,
    private val purchaseTypeDataDomainMapper: PurchaseTypeDataDomainMapper,
    private val detailHighlightTypeMapper: DetailHighlightTypeMapper,
    private val promotionTypologyDomainMapper: PromotionTypologyDomainMapper,
    private val favoriteAdDtoDomainMapper: FavoriteAdDtoDomainMapper,
    private val packTypeMapper: PackTypeMapper,
    private val urlMarketPlaceSharedMapper: UrlMarketPlaceSharedMapper
) {
    /**
     * Public entry point; all conversion logic lives in mapToDomain and the private helpers below
     * it.
     */
    fun map(item: SearcherPropertyDetailDto): PropertyDetailDomainModel {
        return mapToDomain(item)
    }

    @Suppress("LongMethod", "ComplexMethod")
    private fun mapToDomain(dto: SearcherPropertyDetailDto): PropertyDetailDomainModel {
        // Inside with(dto), bare property names and the explicit this.hasSubsidies below both
        // resolve to the response object, not to this mapper.
        return with(dto) {
            // Computed once because the same list feeds both the products field and buildTracking;
            // mapping it twice could let the stored products and the tracking data disagree.
            val products = productDtoDomainMapper.map(productList.orEmpty(), externalContactUrl)
            // Kept in a local for the same reason as products: multimediaList and the tracking
            // highlight data must be built from one identical list.
            val multimedia = mapMultimedia(dto)
            // Missing text fields become empty strings, but clientId falls back to "0", and
            // geoAdvisorUrl and deliveryDate may stay null. A blank delivery date is also turned
            // into null. listPosition always gets a default instance and isDiscarded is always false
            // on this path.
            PropertyDetailDomainModel(
                title = title.orEmpty(),
                description = description.orEmpty(),
                locations = locations.orEmpty(),
                zipCode = zipCode.orEmpty(),
                phone = phone?.let { Phone(it) },
                categoryType = propertyTypeDataDomainMapper.map(
                    PropertyType.valueOfOrDefault(propertyType),
                    propertySubtype
                ),
                distance = distance.orEmpty(),
                longitude = longitude.toDoubleOrDefault(),
                latitude = latitude.toDoubleOrDefault(),
                showPoi = showPoiDataDomainMapper.map(showPoi),
                portalId = portalId.toIntOrDefault(),
                originId = originId.toIntOrDefault(),
                products = products,
                surface = surface.toIntOrDefault(),
                terrain = terrain.toIntOrDefault(),
                rooms = rooms.toIntOrDefault(),
                street = street.orEmpty(),
                floor = floor.orEmpty(),
                buildingStatus = buildingStatus.orEmpty(),
                bathrooms = bathrooms.toIntOrDefault(),
                purchaseType = purchaseTypeDataDomainMapper.map(isDevelopment),
                featuresExtra = featuresDtoDomainMapper.map(
                    purchaseType = purchaseTypeDataDomainMapper.map(isDevelopment),
                    extraIds = extraList.toIntListOrEmpty(),
                    extraDescriptions = extraListDescription.toStringListOrEmpty()
                ),
                promotionName = promotionName.orEmpty(),
                promotionId = promotionId.toIntOrDefault(),
                promotionTypologies = promotion?.let { promotionTypologyDomainMapper.map(it) }
                    ?: emptyList(),
                promotionQualityReportUrl = findPromotionQualityReportUrl(dto),
                agencyName = agencyName.orEmpty(),
                clientId = clientId ?: "0",
                marketerName = marketerName.orEmpty(),
                promoterName = promoterName.orEmpty(),
                agencyLogo = agencyLogo.orEmpty(),
                agencyReference = agencyReference.orEmpty(),
                clientType = if (isProfessional.toBooleanOrDefault()) {
                    // PROFESSIONAL is chosen only when isProfessional converts to true; a missing
                    // value falls back to whatever default toBooleanOrDefault applies.
                    ClientType.PROFESSIONAL
                } else {
                    ClientType.PRIVATE
                },
                showBankimia = showBankimia.toBooleanOrDefault(),
                mediaList = mediaDtoDomainMapper.map(mediaList),
                videoList = videoDtoDomainMapper.map(videoList, videoOnLineList),
                locationDescription = locationDescription.orEmpty(),
                subTitleDescription = subTitleDescription.orEmpty(),
                characteristics = characteristics.orEmpty(),
                advertiserData = advertiserData.orEmpty(),
                parametersRealMedia = parametersRealMedia.orEmpty(),
                energyCertificateId = energyCertificateId.toIntOrDefault(),
                isFavorite = isFavorite.toBooleanOrDefault(),
                favoriteAd = favoriteAdDtoDomainMapper.map(favoriteAd),
                lead = lead?.let {
                    // A null lead stays null. Otherwise the types are copied into a new list by
                    // the identity map, and contactedOn is passed through unchanged.
                    LeadDomainModel(
                        types = it.types.map { type -> type },
                        contactedOn = it.contactedOn
                    )
                },
                listPosition = PropertyListPositionDomainModel(),
                touristOfficeCode = touristOfficeCode.orEmpty(),
                datalayer = dataLayer.orEmpty(),
                isDiscarded = false,
                propertyKey = PropertyKeyDomainModel(
                    propertyId = propertyId,
                    offerType = transactionTypeDataDomainMapper.map(
                        TransactionType.valueOfOrDefault(transactionType),
                        paymentPeriodicity
                    )
                ),
                basicFeatures = basicFeaturesDtoDomainMapper.map(dto),
                price = priceDtoDomainMapper.map(dto, showCounterOffer.toBooleanOrDefault()),
                tracking = buildTracking(dto, products, multimedia),
                isProSellHouse = isProSellHouse.toBooleanOrDefault(),
                propertyShare = PropertyShareDomainModel(
                    url = urlMarketplace?.let { urlMarketPlaceSharedMapper.map(it) }.orEmpty()
                ),
                multimediaList = multimedia,
                hasOnlineGuidedTour = hasOnlineGuidedTour ?: false,
                geoAdvisorUrl = geoAdvisorUrl,
                isMicrositeEnabled = contracts?.any { it.productId == PRODUCT_ID_GEO_ADVISOR } ?: false,
                developmentCompletionDate = promotion?.deliveryDate?.takeUnless { it.isBlank() },
                isDevelopmentStateCompleted = promotion?.isCompleted ?: false,
                creationDate = propertyTrackingDto?.creationDate.formatCreationDate(),
                address = address.orEmpty(),
                hasQualitySeal = contracts?.any { it.productId == PRODUCT_ID_CATASTRO_BONUS } ?: false,
                mortgageProduct = (contracts?.any { it.productId == PRODUCT_ID_TECNOCASA_MORTGAGE }).toMortgageProduct(),
                hasSubsidies = this.hasSubsidies.toBooleanOrDefault()
            )
        }
    }

    /**
     * Receives the result of contracts?.any for the mortgage product id. A contract with productId
     * "222" gives true and selects TECNOCASA. Contracts present but none matching give false and
     * select DEFAULT. A null contracts list gives null, which is resolved through
     * toBooleanOrDefault's default.
     */
    private fun Boolean?.toMortgageProduct() = if (this.toBooleanOrDefault()) {
        MortgageProduct.TECNOCASA
    } else {
        MortgageProduct.DEFAULT
    }

    /**
     * A null timestamp yields null, so creationDate stays null when tracking data or its date is
     * missing. Otherwise the Long is passed to DateFormat.format as a Number of epoch
     * milliseconds. It is rendered as two-digit day, two-digit month and four-digit year separated
     * by slashes, using the device's default locale and time zone.
     */
    private fun Long?.formatCreationDate(): String? {
        return this?.let { timestampMs ->
            SimpleDateFormat(PATTERN_CREATION_DATE, Locale.getDefault()).format(timestampMs)
        }
    }

    /**
     * Receives the already-built products and multimedia from mapToDomain, so the tracking model
     * reflects exactly what the detail model exposes.
     */
    private fun buildTracking(
        dto: SearcherPropertyDetailDto,
        products: List<Product>,
        multimedia: List<MultimediaDomainModel>
    ): PropertyTrackingDomainModel {
        // Highlight data is computed once and passed to both the tracking mapper and the pack type
        // mapper, so the two agree on the same highlight classification.
        val data = detailHighlightTypeMapper.map(dto, products, multimedia)
        return propertyTrackingDtoDomainMapper.map(
            propertyTrackingDto = dto.propertyTrackingDto,
            isTop = products.isTop(),
            highlightTypeData = data,
            packType = packTypeMapper.map(data, products)
        )
    }

    /**
     * A null list gives an empty result. Entries whose type string is not one of the three known
     * constants are dropped, and the remaining entries keep their order. For example, a list with
     * "VIRTUAL_TOUR" followed by any other string yields a single VirtualTour item.
     */
    private fun mapMultimedia(dto: SearcherPropertyDetailDto): List<MultimediaDomainModel> {
        return dto.multimediaList
            .orEmpty()
            .mapNotNull { multimediaDto ->
                multimediaDto.multimediaType.fromDto()?.let { type ->
                    MultimediaDomainModel(
                        url = multimediaDto.url,
                        type = type
                    )
                }
            }
    }

    /**
     * Searches the promotion's own multimedia list, not the property's top-level one, and takes
     * the first QUALITY_MEMORY entry. A missing promotion, list or match, or a null url, gives an
     * empty string.
     */
    private fun findPromotionQualityReportUrl(dto: SearcherPropertyDetailDto): String {
        return dto.promotion?.multimediaList?.firstOrNull { it.multimediaType.fromDto() == MultimediaType.QualityReport }?.url.orEmpty()
    }

    /**
     * Matching is exact and case-sensitive against the companion constants. Returning null for any
     * other string lets mapMultimedia drop the entry and makes findPromotionQualityReportUrl skip
     * it.
     */
    private fun String.fromDto(): MultimediaType? {
        return when (this) {
            MULTIMEDIA_VIRTUAL_TOUR -> MultimediaType.VirtualTour
            MULTIMEDIA_QUALITY_MEMORY -> MultimediaType.QualityReport
            // The incoming value is the plural "DESCRIPTION_PLANS", while the domain type is
            // singular.
            MULTIMEDIA_DESCRIPTION_PLAN -> MultimediaType.DescriptionPlan
            else -> null
        }
    }

    /**
     * String codes compared with exact equality against response fields. A value such as "007"
     * would not match "7".
     */
    private companion object {
        /**
         * Used only by formatCreationDate.
         */
        private const val PATTERN_CREATION_DATE = "dd/MM/yyyy"
        private const val MULTIMEDIA_VIRTUAL_TOUR = "VIRTUAL_TOUR"
        private const val MULTIMEDIA_QUALITY_MEMORY = "QUALITY_MEMORY"
        private const val MULTIMEDIA_DESCRIPTION_PLAN = "DESCRIPTION_PLANS"
        /**
         * Each product id is tested with contracts?.any: "7" sets isMicrositeEnabled, "207" sets
         * hasQualitySeal and "222" selects the mortgage product. A null contracts list makes the
         * first two flags false.
         */
        private const val PRODUCT_ID_GEO_ADVISOR = "7"
        private const val PRODUCT_ID_CATASTRO_BONUS = "207"
        private const val PRODUCT_ID_TECNOCASA_MORTGAGE = "222"
    }
}
