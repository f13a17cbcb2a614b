/*
 * Converts a promotion details DTO from the API into its domain model, turning missing strings
 * into "", missing numbers into 0 and missing flags into false. The public map builds the
 * promotion, passes each ad through mapAd together with the promotion's single agency, and maps
 * location and agency alongside. For each ad, the product list string is parsed into products.
 * Those products and a contract check feed mapPromotionAdHighlight, whose result goes with the
 * products into the pack type mapper, and all three then feed the tracking mapper. The category
 * subtype is mapped before the type because type mapping takes the subtype as input.
 */
package com.fenlelia.lantevex.promotion.data.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.priceAndPackaging
import com.fenlelia.lantevex.base.domain.enums.isTop
import com.fenlelia.lantevex.promotion.data.model.AgencyDto
import com.fenlelia.lantevex.promotion.data.model.BrandInfoDto
import com.fenlelia.lantevex.promotion.data.model.LocationDto
import com.fenlelia.lantevex.promotion.data.model.PromotionAdDto
import com.fenlelia.lantevex.promotion.data.model.PromotionDetailsDto
import com.fenlelia.lantevex.promotion.domain.model.AgencyDomainModel
import com.fenlelia.lantevex.promotion.domain.model.BrandInfoDomainModel
import com.fenlelia.lantevex.promotion.domain.model.LocationDomainModel
import com.fenlelia.lantevex.promotion.domain.model.PromotionDetailsDomainModel
import com.fenlelia.lantevex.promotion.domain.model.PromotionProperty
import com.fenlelia.lantevex.properties.data.mapper.CategorySubtypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.CategoryTypeDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.FavoriteAdDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.HighlightTypeData
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PackTypeMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ProductDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTrackingDtoDomainMapper

/**
 * Holds only the six injected mappers and no mutable state, so one instance can map any number of
 * promotions, each call constructing new domain objects.
 */
class PromotionDtoDomainMapper(
    private val propertyTrackingDtoDomainMapper: PropertyTrackingDtoDomainMapper,
    private val productDtoDomainMapper: ProductDtoDomainMapper,
    private val favoriteAdDtoDomainMapper: FavoriteAdDtoDomainMapper,
    private val packTypeMapper: PackTypeMapper,
    private val categoryTypeDtoDomainMapper: CategoryTypeDtoDomainMapper,
    private val categorySubtypeDtoDomainMapper: CategorySubtypeDtoDomainMapper
) {

    /**
     * Ads keep their order, and every ad is mapped with the same promotion-level agency, so all
     * properties share the isProfessional value derived from that agency's type.
     */
    fun map(dto: PromotionDetailsDto): PromotionDetailsDomainModel {
        return PromotionDetailsDomainModel(
            id = dto.id,
            name = dto.name ?: "",
            phone = dto.phone ?: "",
            isFinalized = dto.finalized ?: false,
            properties = dto
                .ads
                .mapNotNull { mapAd(it, dto.agency) }
                .toList(),
            location = mapLocation(dto.location),
            agency = mapAgency(dto.agency)
        )
    }

    /**
     * Declared nullable but always returns a property in the shown code. ClientType.valueOf
     * accepts only exact entry names, so an upper-cased agency type naming no ClientType entry
     * throws and aborts mapping of the whole promotion.
     */
    private fun mapAd(adDto: PromotionAdDto, agency: AgencyDto): PromotionProperty? {
        // A null productList is parsed as an empty string, while externalContactUrl is passed
        // through unchanged.
        val products = productDtoDomainMapper.map(adDto.productList ?: "", adDto.externalContactUrl)
        // True only when some non-null contract has productId "207"; a null contracts list, null
        // entries or no match all yield false.
        val hasQualitySealContract = adDto.contracts?.any { it?.productId == "207" } ?: false
        // The highlight must exist before the pack type is resolved, because packTypeMapper and
        // the tracking mapper both take it as input.
        val highlight = mapPromotionAdHighlight(adDto, products, hasQualitySealContract)
        val adType = packTypeMapper.map(highlight, products)

        // Resolved first because mapPropertyType receives this subtype together with the raw
        // property type.
        val categorySubtype: CategorySubtype =
            categorySubtypeDtoDomainMapper.mapPropertySubtype(adDto.propertySubtype)
        val categoryType: CategoryType = categoryTypeDtoDomainMapper.mapPropertyType(
            adDto.propertyType,
            categorySubtype
        )
        // The ad counts as a favourite whenever a favourite payload is present. isProSellHouse is
        // always false for promotion ads.
        return PromotionProperty(
            id = adDto.id,
            propertyId = adDto.propertyId,
            propertyType = categoryType,
            propertySubType = categorySubtype,
            surface = adDto.surface ?: 0,
            rooms = adDto.rooms ?: 0,
            bathrooms = adDto.bathrooms ?: 0,
            extras = mapExtras(adDto),
            mediaList = adDto.multimedia?.mapNotNull { it?.url } ?: emptyList(),
            priceDescription = adDto.priceDescription ?: "",
            transactionType = adDto.transactionType?.let { OfferType.fromTrackingName(it) }
                ?: OfferType.Undefined,
            price = adDto.price ?: 0,
            isFavorite = adDto.favorite != null,
            favoriteAd = favoriteAdDtoDomainMapper.map(adDto.favorite),
            phone = adDto.phone ?: "",
            isProSellHouse = false,
            isProfessional = ClientType.valueOf(agency.type.uppercase()) == ClientType.PROFESSIONAL,
            tracking = propertyTrackingDtoDomainMapper.map(
                propertyTrackingDto = adDto.propertyTrackingDto,
                isTop = products.isTop(),
                highlightTypeData = highlight,
                packType = adType
            ),
            products = productDtoDomainMapper.map(
                adDto.productList ?: "",
                adDto.externalContactUrl
            ),
            agencyReference = adDto.agencyReference ?: "",
            floor = adDto.floorId?.toString() ?: "",
            hasVideo = adDto.hasVideo ?: false,
            hasTourVirtual = adDto.hasTourVirtual ?: false
        )
    }

    /**
     * Null feature entries are dropped, each remaining id is converted to Int and looked up with
     * ExtrasType.from, and a missing features list gives an empty list.
     */
    private fun mapExtras(adDto: PromotionAdDto): List<ExtrasType> =
        adDto.features?.filterNotNull()?.map { ExtrasType.from(it.id.toInt()) } ?: emptyList()

    /**
     * Fields are copied unchanged except type, which is upper-cased, the same form mapAd passes to
     * ClientType.valueOf.
     */
    private fun mapAgency(agencyDto: AgencyDto): AgencyDomainModel {
        return AgencyDomainModel(
            id = agencyDto.id,
            publisherId = agencyDto.publisherId,
            logo = agencyDto.logo,
            name = agencyDto.name,
            alias = agencyDto.alias,
            type = agencyDto.type.uppercase(),
            brandInfo = mapBrandInfo(agencyDto.brandInfo)
        )
    }

    /**
     * Absent brand info stays null, while present brand info gets empty strings for any missing
     * colour or logo.
     */
    private fun mapBrandInfo(brandInfoDto: BrandInfoDto?): BrandInfoDomainModel? {
        return brandInfoDto?.let {
            BrandInfoDomainModel(
                barColor = it.barColor ?: "",
                textColor = it.textColor ?: "",
                logo = it.logo ?: ""
            )
        }
    }

    /**
     * Missing ids and names become empty strings and missing coordinates become 0.0. The level 6
     * values are passed through with no default.
     */
    private fun mapLocation(locationDto: LocationDto) = LocationDomainModel(
        countryId = locationDto.countryId ?: "",
        countryName = locationDto.countryName ?: "",
        level1Id = locationDto.level1Id ?: "",
        level1Name = locationDto.level1Name ?: "",
        level2Id = locationDto.level2Id ?: "",
        level2Name = locationDto.level2Name ?: "",
        level3Id = locationDto.level3Id ?: "",
        level3Name = locationDto.level3Name ?: "",
        level4Id = locationDto.level4Id ?: "",
        level4Name = locationDto.level4Name ?: "",
        level5Id = locationDto.level5Id ?: "",
        level5Name = locationDto.level5Name ?: "",
        level6Id = locationDto.level6Id,
        level6Name = locationDto.level6Name,
        level7Id = locationDto.level7Id ?: "",
        level7Name = locationDto.level7Name ?: "",
        level8Id = locationDto.level8Id ?: "",
        level8Name = locationDto.level8Name ?: "",
        latitude = locationDto.latitude ?: 0.0,
        longitude = locationDto.longitude ?: 0.0
    )

    /**
     * hasQualitySeal defaults to false, but mapAd always supplies its contract check explicitly.
     */
    private fun mapPromotionAdHighlight(
        searcherPropertyDto: PromotionAdDto,
        products: List<Product>,
        hasQualitySeal: Boolean = false
    ): HighlightTypeData {
        // Each product-derived flag is true only if the list contains that exact Product value, so
        // an empty list leaves all three false.
        val isTop = products.any { it == Product.Top }
        val isOpportunity = products.any { it == Product.IsOpportunity }
        val isNew = searcherPropertyDto.propertyNew ?: false
        val isOnlineVisit = products.any { it == Product.IsHighlighted }
        val hasVideo = searcherPropertyDto.hasVideo ?: false
        val hasVirtualTour = searcherPropertyDto.hasTourVirtual ?: false
        val is360 = false
        // The pack flag is derived from the product list through the priceAndPackaging extension
        // rather than from any DTO field.
        val isPack = products.priceAndPackaging
        // A null, empty or whitespace-only orientation counts as having no orientation.
        val hasOrientation = !searcherPropertyDto.orientation.isNullOrBlank()

        // Arguments are positional, so their order must match HighlightTypeData's constructor. The
        // fourth is fixed to true and is360 is always false.
        return HighlightTypeData(
            isTop,
            isOpportunity,
            isNew,
            true,
            isOnlineVisit,
            hasVideo,
            hasVirtualTour,
            is360,
            isPack,
            hasOrientation,
            hasQualitySeal
        )
    }
}
