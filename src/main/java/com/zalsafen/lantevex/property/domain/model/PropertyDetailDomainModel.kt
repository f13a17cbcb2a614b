/*
 * Holds the full detail of one property listing as an immutable value: text, location, price,
 * media, advertiser, promotion, favourite and tracking data. Constructor properties marked private
 * are still part of the value but cannot be read from outside the class. One method derives a
 * region flag from the locations string, and an empty companion object is declared at the end.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.base.domain.model.MediaListDomainModel
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.base.utils.extensions.toSafeInt
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.LeadDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.user.domain.model.Phone

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, private
 * ones included, so two instances that differ only in a hidden field such as lead are not equal.
 * Only phone, favoriteAd, lead, geoAdvisorUrl, developmentCompletionDate and creationDate may be
 * null, so any code building this must supply all the other values.
 */
data class PropertyDetailDomainModel(
    val title: String,
    val description: String,
    val locations: String,
    val zipCode: String,
    val phone: Phone?,
    val categoryType: CategoryType,
    private val distance: String,
    val longitude: Double,
    val latitude: Double,
    val showPoi: ShowPoi,
    private val portalId: Int,
    private val originId: Int,
    val products: List<Product>,
    val surface: Int,
    private val terrain: Int,
    val rooms: Int,
    val street: String,
    val floor: String,
    private val buildingStatus: String,
    val bathrooms: Int,
    val purchaseType: PurchaseType,
    val featuresExtra: List<ExtraDomainModel>,
    val promotionName: String,
    val promotionId: Int,
    val promotionTypologies: List<PromotionTypologyDomainModel>,
    val promotionQualityReportUrl: String,
    val agencyName: String,
    val clientId: String,
    private val marketerName: String,
    private val promoterName: String,
    val agencyLogo: String,
    val agencyReference: String,
    val clientType: ClientType,
    private val showBankimia: Boolean,
    val mediaList: List<MediaListDomainModel.MediaSizeImages>,
    val videoList: List<VideoDomainModel>,
    val locationDescription: String,
    val subTitleDescription: String,
    private val characteristics: String,
    private val advertiserData: String,
    private val parametersRealMedia: String,
    private val energyCertificateId: Int,
    val isFavorite: Boolean,
    val favoriteAd: FavoriteAdDomainModel?,
    private val lead: LeadDomainModel?,
    val listPosition: PropertyListPositionDomainModel,
    val touristOfficeCode: String,
    val datalayer: String,
    val isDiscarded: Boolean,
    val propertyKey: PropertyKeyDomainModel,
    val basicFeatures: BasicFeaturesDomainModel,
    val price: PriceDomainModel,
    val tracking: PropertyTrackingDomainModel,
    val isProSellHouse: Boolean,
    val propertyShare: PropertyShareDomainModel,
    val multimediaList: List<MultimediaDomainModel>,
    val hasOnlineGuidedTour: Boolean,
    private val geoAdvisorUrl: String?,
    val isMicrositeEnabled: Boolean,
    val developmentCompletionDate: String?,
    val isDevelopmentStateCompleted: Boolean,
    val creationDate: String?,
    val address: String,
    val hasQualitySeal: Boolean,
    val mortgageProduct: MortgageProduct,
    val hasSubsidies: Boolean
) {
    // True when the second comma-separated value of locations is 1
    fun isAndalucia(): Boolean {
        // The split is on a bare comma with no trimming, so the second segment reaches toSafeInt
        // exactly as written. For example, "28,1,5" keeps index 1, "1", giving true. "28" has no
        // index 1, so the list is empty and any returns false. An empty locations string also
        // returns false.
        return locations
            .split(",")
            .withIndex()
            .filter { iv -> iv.index == 1 }
            .map { iv -> iv.value.toSafeInt() }
            .any { it == 1 }
    }

    // The companion is empty, but declaring it lets code elsewhere attach extension functions to
    // PropertyDetailDomainModel.Companion and call them on the class name.
    companion object
}
