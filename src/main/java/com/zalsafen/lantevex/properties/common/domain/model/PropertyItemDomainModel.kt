/*
 * Models one property listing shown in search results, with its display text, price, location,
 * media, agency, promotion details and the user's favorite, viewed and discarded flags. Its
 * identity rests only on propertyKey, because equals and hashCode compare and hash nothing else.
 * The nested Agency, BrandInfo, PromotionDetails and Address classes are plain classes with
 * hand-written equality over every constructor field, so they compare by content. The var flags
 * can change after construction without changing an item's hash.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.FloorType
import com.fenlelia.lantevex.base.domain.enums.MatchType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * The data class still generates copy, toString and componentN over every property, but equals and
 * hashCode below are explicit overrides keyed on propertyKey alone. The suppression only silences
 * the inspection for that pairing.
 */
@Suppress("EqualsOrHashCode")
data class PropertyItemDomainModel(
    val categoryType: CategoryType = CategoryType.Undefined,
    val products: List<Product> = emptyList(),
    val longitude: Double = .0,
    val latitude: Double = .0,
    val purchaseType: PurchaseType = PurchaseType.SECOND_HAND,
    private val showPoi: ShowPoi = ShowPoi.ZONE,
    val distance: String = "",
    val title: String = "",
    val titleDescription: String = "",
    val subTitleDescription: String = "",
    val price: PropertyPriceDomainModel,
    val promotionId: String = "",
    val locationDescription: String = "",
    val surface: Int = 0,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val listDate: String = "",
    val phone: String = "",
    var isFavorite: Boolean = false,
    val favoriteAd: FavoriteAdDomainModel? = null,
    val lead: LeadDomainModel? = null,
    var isViewed: Boolean = false,
    val isNovelty: Boolean = false,
    var isDiscarded: Boolean = false,
    val propertyKey: PropertyKeyDomainModel = PropertyKeyDomainModel.any(),
    val floor: PropertyFloorDomainModel = PropertyFloorDomainModel("", FloorType.UNDEFINED),
    val isProSellHouse: Boolean = false,
    val matchType: MatchType = MatchType.UNDEFINED,
    val clientType: ClientType = ClientType.PRIVATE,
    val features: PropertyItemFeaturesDomainModel = PropertyItemFeaturesDomainModel.any(),
    val tracking: PropertyTrackingDomainModel = PropertyTrackingDomainModel.any(),
    val multimedia: PropertyItemMultimedia,
    val hasOnlineGuidedTour: Boolean,
    private val address: Address,
    val agency: Agency?,
    val shareUrl: String?,
    val hasLogoOnGrid: Boolean = false,
    val hasQualitySeal: Boolean = false,
    val promotionDetails: PromotionDetails?,
    private val comments: String?,
    private val dateDescription: String?,
    val photo: String?,
    private val photoLarge: String?,
    private val photoMedium: String?,
    val hasDescriptionPlan: Boolean,
    val orientation: String?,
    val clientId: String,
    val dynamicFeatures: List<DynamicFeatureDomainModel>
) : SearchItemDomainModel() {

    // Compares by content over name, logo and brandInfo. Because brandInfo is compared through
    // BrandInfo.equals, two agencies with separately built but identical brand data are equal.
    class Agency(
        val name: String,
        val logo: String?,
        val brandInfo: BrandInfo?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Agency) return false
            if (name != other.name) return false
            if (logo != other.logo) return false
            if (brandInfo != other.brandInfo) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // Each null field contributes 0 and the running value is multiplied by 31, the same
            // fold a data class uses. For example, two agencies with the same name and a null logo
            // and brandInfo get the same hash.
            result = 31 * result + (logo?.hashCode() ?: 0)
            result = 31 * result + (brandInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Agency(name=$name, logo=$logo, brandInfo=$brandInfo)"
        }
    }

    class BrandInfo(
        val barColor: String?,
        val textColor: String?,
        val logo: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BrandInfo) return false
            if (barColor != other.barColor) return false
            if (textColor != other.textColor) return false
            if (logo != other.logo) return false
            return true
        }

        override fun hashCode(): Int {
            // Starts from 0 when barColor is null, so a BrandInfo whose three fields are all null
            // hashes to 0.
            var result = barColor?.hashCode() ?: 0
            result = 31 * result + (textColor?.hashCode() ?: 0)
            result = 31 * result + (logo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BrandInfo(barColor=$barColor, textColor=$textColor, logo=$logo)"
        }
    }

    class PromotionDetails(
        val name: String?,
        val typologiesCount: Int?,
        val deliveryDate: String?,
        val isCompleted: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The safe cast returns false for any other type. Otherwise it smart-casts other, so
            // the field comparisons below can read its properties.
            other as? PromotionDetails ?: return false
            if (name != other.name) return false
            if (typologiesCount != other.typologiesCount) return false
            if (deliveryDate != other.deliveryDate) return false
            if (isCompleted != other.isCompleted) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (typologiesCount?.hashCode() ?: 0)
            result = 31 * result + (deliveryDate?.hashCode() ?: 0)
            // isCompleted takes part in the hash, matching equals. A completed promotion and an
            // ongoing one with the same name, count and date are therefore neither equal nor
            // hashed alike.
            result = 31 * result + isCompleted.hashCode()
            return result
        }

        override fun toString(): String {
            return "PromotionDetails(name=$name, typologiesCount=$typologiesCount, deliveryDate=$deliveryDate, isCompleted=$isCompleted)"
        }

        /**
         * The empty companion lets extension functions be declared on PromotionDetails.Companion
         * and called as PromotionDetails.something().
         */
        companion object
    }

    // Two items are the same property when their keys match, regardless of the other fields.
    override fun equals(other: Any?): Boolean {
        // The type check means an instance of another SearchItemDomainModel subclass is never
        // equal to this one, even if it holds the same key.
        return if (other is PropertyItemDomainModel) {
            propertyKey == other.propertyKey
        } else {
            false
        }
    }

    // This has to stay in step with equals so that equal items land in the same hash bucket.
    // Flipping isFavorite or isViewed on an item held in a HashSet leaves its hash unchanged.
    override fun hashCode(): Int {
        return propertyKey.hashCode()
    }

    // Wraps a private, nullable line of text. Two addresses whose lines are both null are equal
    // and both hash to 0.
    class Address(private val line: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Address) return false
            if (line != other.line) return false
            return true
        }

        override fun hashCode(): Int {
            return line?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Address(line=$line)"
        }
    }

    // The empty companion gives extension functions a PropertyItemDomainModel.Companion receiver
    // to attach to.
    companion object
}
