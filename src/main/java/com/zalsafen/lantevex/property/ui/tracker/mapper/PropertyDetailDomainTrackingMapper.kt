/*
 * Flattens a PropertyDetailDomainModel into the ads tracking model that SingleDetailTracker sends
 * with DetailLoaded. Most fields are copied as they are. Location levels become name text, and
 * most of them also carry id text. Enum values become tracking names or enum names. Absent data is
 * sent as null rather than as a placeholder value.
 */
package com.zalsafen.lantevex.property.ui.tracker.mapper

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.domain.model.HeatingType
import com.zalsafen.lantevex.property.domain.model.HotWaterType
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.tracking.model.ads.PropertyDetailAdsTrackingModel
import com.zalsafen.lantevex.tracking.model.ads.PublisherType

class PropertyDetailDomainTrackingMapper {

    fun map(propertyDetailViewModel: PropertyDetailDomainModel): PropertyDetailAdsTrackingModel {
        // createDate uses ifEmpty, so an empty creation date becomes null. County, country and
        // region send names only, while neighbourhood, district, locality, city and province also
        // send their ids as toString text.
        return PropertyDetailAdsTrackingModel(
            publisherType = when (propertyDetailViewModel.clientType) {
                // The when has no else branch, so both client types must be listed; adding a
                // ClientType value would need a new branch here for this to compile.
                ClientType.PROFESSIONAL -> PublisherType.PROFESSIONAL
                ClientType.PRIVATE -> PublisherType.PRIVATE
            },
            company = propertyDetailViewModel.agencyName,
            title = propertyDetailViewModel.title,
            property = propertyDetailViewModel.categoryType.trackingName,
            propertySub = propertyDetailViewModel.categoryType.categorySubtypeTrackingName,
            createDate = propertyDetailViewModel.tracking.creationDate.ifEmpty { null },
            price = propertyDetailViewModel.price.price,
            rooms = propertyDetailViewModel.rooms,
            mts2 = propertyDetailViewModel.surface,
            waterId = propertyDetailViewModel.basicFeatures.hotWater.takeIf {
                // An UNDEFINED hot water type is sent as null and any other type as its enum name;
                // heating below follows the same rule.
                it != HotWaterType.UNDEFINED
            }?.name,
            heatingId = propertyDetailViewModel.basicFeatures.heating.takeIf {
                it != HeatingType.UNDEFINED
            }?.name,
            street = propertyDetailViewModel.street,
            postalCode = propertyDetailViewModel.zipCode,
            neighbourhood = propertyDetailViewModel.tracking.neighbourhood.name,
            neighbourhoodId = propertyDetailViewModel.tracking.neighbourhood.id.toString(),
            district = propertyDetailViewModel.tracking.district.name,
            districtId = propertyDetailViewModel.tracking.district.id.toString(),
            locality = propertyDetailViewModel.tracking.locality.name,
            localityId = propertyDetailViewModel.tracking.locality.id.toString(),
            city = propertyDetailViewModel.tracking.city.name,
            cityId = propertyDetailViewModel.tracking.city.id.toString(),
            county = propertyDetailViewModel.tracking.county.name,
            country = propertyDetailViewModel.tracking.country.name,
            regionLevel1 = propertyDetailViewModel.tracking.region.name,
            regionLevel2 = propertyDetailViewModel.tracking.province.name,
            regionLevel2Id = propertyDetailViewModel.tracking.province.id.toString(),
            transaction = propertyDetailViewModel.propertyKey.offerType.trackingName,
            sellType = propertyDetailViewModel.purchaseType.toSellType(),
            adPublisherId = propertyDetailViewModel.tracking.adPublisherId,
            features = propertyDetailViewModel.featuresExtra.takeIf {
                // For extras whose features are pool and garden this yields "pool,garden", while
                // an empty list gives null rather than an empty string.
                it.isNotEmpty()
            }?.map { it.feature }?.joinToString(","),
            realEstateAdId = propertyDetailViewModel.tracking.realEstateAdId,
            highlightType = propertyDetailViewModel.tracking.highlightTypes,
            publisherId = propertyDetailViewModel.tracking.publisherId,
            locations = propertyDetailViewModel.locations
        )
    }
}
