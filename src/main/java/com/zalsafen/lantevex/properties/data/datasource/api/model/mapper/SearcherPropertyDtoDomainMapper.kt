/*
 * Converts searcher property DTOs into PropertyItemDomainModel values, one per DTO and in input
 * order. Missing text fields fall back to empty strings, and numeric or boolean strings go through
 * the OrDefault extensions. Enums, products, media, floor, features, promotion and tracking are
 * handed to injected mappers. The product list is mapped once and reused for both the item and its
 * tracking model. The online-guided-tour flag depends on the feature toggle as well as the DTO.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.abtestingbase.feature.OnlineGuidedTourFeature
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.base.domain.enums.isTop
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ProductDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTrackingDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ShowPoiDataDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertyType
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyTypeDataDomainMapper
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
    private val onlineGuidedTourFeature: OnlineGuidedTourFeature,
    private val propertyPromotionDtoDomainMapper: PropertyPromotionDtoDomainMapper,
) {

    /**
     * Each element goes through the single-item overload with its default arguments, so every
     * item's list date and novelty come from its own DTO. An empty list yields an empty list.
     */
    fun map(searcherPropertyDto: List<SearcherPropertyDto>):
            List<PropertyItemDomainModel> = searcherPropertyDto.map(::map)

    /**
     * listDate and isNovelty default to the DTO's own fields. Passing them lets a caller replace
     * just those two values while everything else is still read from the DTO.
     */
    fun map(
        searcherPropertyDto: SearcherPropertyDto,
        listDate: String? = searcherPropertyDto.listDate,
        isNovelty: Boolean? = searcherPropertyDto.isNovelty,
    ): PropertyItemDomainModel =
        doMap(searcherPropertyDto, listDate, isNovelty)

    private fun doMap(
        searcherPropertyDto: SearcherPropertyDto,
        listDate: String?,
        isNovelty: Boolean?,
    ): PropertyItemDomainModel {

        // A null product list becomes an empty string before parsing. The external contact URL is
        // passed along with it.
        val productList =
            productDtoDomainMapper.map(
                productListString = searcherPropertyDto.productList.orEmpty(),
                externalContactUrl = searcherPropertyDto.externalContactUrl
            )

        // A null property type becomes an empty string, so PropertyType.valueOfOrDefault picks its
        // fallback. The subtype is passed through as is.
        val category = propertyTypeDataDomainMapper.map(
            PropertyType.valueOfOrDefault(searcherPropertyDto.propertyType.orEmpty()),
            searcherPropertyDto.propertySubtype
        )
        // These locals are named crosswise: latitude holds the DTO's longitude and longitude holds
        // the DTO's latitude. The constructor call passes them crosswise again (longitude =
        // latitude), so the domain longitude ends up with the DTO's longitude. Changing only one
        // of the two places would exchange the coordinates.
        val latitude = searcherPropertyDto.longitude.toDoubleOrDefault()
        val longitude = searcherPropertyDto.latitude.toDoubleOrDefault()
        val purchaseType = purchaseTypeDataDomainMapper.map(searcherPropertyDto.isDevelopment)
        val showPoi = showPoiDataDomainMapper.map(searcherPropertyDto.showPoi)
        val distance = searcherPropertyDto.distance ?: ""
        val title = searcherPropertyDto.title ?: ""
        val titleDescription = searcherPropertyDto.titleDescription ?: ""
        val subtitleDescription = searcherPropertyDto.subTitleDescription ?: ""
        val price = searcherPropertyDto.price.toIntOrDefault()
        val priceDescription = searcherPropertyDto.priceDescription ?: ""
        val diffPrice = searcherPropertyDto.diffPrice ?: ""
        val periodType = periodicityTypeDataDomainMapper.map(searcherPropertyDto.paymentPeriodicity)

        // paymentPeriodicity feeds this price period and is read again for the offer type in the
        // property key.
        val propertyPriceDomain = PropertyPriceDomainModel(
            price = price,
            priceDescription = priceDescription,
            diffPrice = diffPrice,
            period = periodType
        )

        val promotionId = searcherPropertyDto.promotionId ?: ""
        val locationDescription = searcherPropertyDto.locationDescription ?: ""
        val area = searcherPropertyDto.surface.toIntOrDefault()
        val bedrooms = searcherPropertyDto.rooms.toIntOrDefault()
        val bathrooms = searcherPropertyDto.bathrooms.toIntOrDefault()
        // The date uses the listDate parameter rather than the DTO field, so a caller's override
        // reaches the model. A null date becomes an empty string.
        val date = listDate ?: ""
        val phone = searcherPropertyDto.phone ?: ""
        val isFavorite = searcherPropertyDto.isFavorite.toBooleanOrDefault()
        // This shadows the nullable parameter with a non-null Boolean.
        val isNovelty = isNovelty.toBooleanOrDefault()
        val propertyFloorDomainModel = propertyFloorDtoDomainMapper.map(searcherPropertyDto.propertyFloor)
        val isReposessed = searcherPropertyDto.isProSellHouse

        // PROFESSIONAL is chosen only when isProfessional converts to true. A null or false value
        // gives PRIVATE.
        val clientType = when {
            searcherPropertyDto.isProfessional.toBooleanOrDefault() -> ClientType.PROFESSIONAL
            else -> ClientType.PRIVATE
        }
        // A missing property id becomes "0". The offer type is derived from the transaction type,
        // defaulted through valueOfOrDefault, together with the payment periodicity.
        val propertyKey = PropertyKeyDomainModel(
            id = searcherPropertyDto.propertyId ?: "0",
            offerType = transactionTypeDataDomainMapper.map(
                transactionTypeDto = TransactionType.valueOfOrDefault(
                    searcherPropertyDto.transactionType.orEmpty()
                ),
                paymentPeriodicityDto = searcherPropertyDto.paymentPeriodicity
            )
        )

        // For the contract check below, a null contract list gives false through the elvis
        // operator, as does a list where no contract matches.
        val caracteristics = propertyItemFeaturesDtoDomainMapper.map(searcherPropertyDto.extraList)
        // Set when any contract carries product id "129"
        val mortgageTrackingInfo = searcherPropertyDto.contracts?.any { it.productId == "129" } ?: false

        val multimedia = propertyItemMultimediaDtoDomainMapper.map(searcherPropertyDto)
        // This is true only when the DTO says true and the feature is enabled. A null value counts
        // as false. The list mapper ORs these item flags into its own tour flag.
        val hasOnlineGuidedTour = searcherPropertyDto.hasOnlineGuidedTour == true && onlineGuidedTourFeature.isEnabled
        val finalHasOnlineGuidedTour = hasOnlineGuidedTour

        val address = PropertyItemDomainModel.Address(
            addressLine = searcherPropertyDto.addressLine
        )
        // An agency is created only when the name is non-null and non-empty. The non-null
        // assertion inside relies on that check, because let runs only after takeIf passes. A null
        // or empty name leaves agency null.
        val agency = searcherPropertyDto.agencyName
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let {
                PropertyItemDomainModel.Agency(
                    name = searcherPropertyDto.agencyName!!,
                    logoUrl = searcherPropertyDto.agencyLogoUrl
                )
            }

        // Tracking is built here from the same product list that fills products, so both stay
        // consistent.
        return PropertyItemDomainModel(
            category = category,
            products = productList,
            longitude = latitude,
            latitude = longitude,
            purchaseType = purchaseType,
            showPoi = showPoi,
            distance = distance,
            title = title,
            titleDescription = titleDescription,
            subTitleDescription = subtitleDescription,
            propertyPriceDomainModel = propertyPriceDomain,
            promotionId = promotionId,
            locationDescription = locationDescription,
            area = area,
            bedrooms = bedrooms,
            bathrooms = bathrooms,
            listDate = date,
            phone = phone,
            isFavorite = isFavorite,
            false,
            isNovelty = isNovelty,
            false,
            propertyKey = propertyKey,
            propertyFloorDomainModel = propertyFloorDomainModel,
            isReposessed = isReposessed,
            clientType = clientType,
            caracteristics = caracteristics,
            propertyTrackingDomainModel = buildTracking(searcherPropertyDto, productList),
            propertyItemMultimedia = multimedia,
            hasOnlineGuidedTour = finalHasOnlineGuidedTour,
            address = address,
            agency = agency,
            urlMarketplace = searcherPropertyDto.urlMarketplace,
            mortgageTrackingInfo = mortgageTrackingInfo,
            promotion = propertyPromotionDtoDomainMapper.map(searcherPropertyDto.promotionDetails),
        )
    }

    /**
     * The highlight type is derived from the DTO and the mapped products. The tracking mapper then
     * receives the DTO's tracking data, the highlight data, and productList.isTop() as its
     * mortgageTrackingInfo argument. That argument is separate from the contract-based
     * mortgageTrackingInfo given to the item itself.
     */
    private fun buildTracking(
        searcherPropertyDto: SearcherPropertyDto,
        productList: List<Product>
    ): PropertyTrackingDomainModel {
        val listHighlightTypeData = listHighlightTypeMapper.map(searcherPropertyDto, productList)
        val propertyTracking = propertyTrackingDtoDomainMapper.map(
            propertyTrackingDto = searcherPropertyDto.propertyTrackingDto,
            mortgageTrackingInfo = productList.isTop(),
            listHighlightTypeData = listHighlightTypeData
        )
        return propertyTracking
    }
}
