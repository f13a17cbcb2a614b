/*
 * Holds, as one Parcelable value, the property key, promotion, price, client, purchase, category,
 * location, publisher and page values gathered around a contact action. A companion factory fills
 * every field with fixed placeholder values.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactTrackModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val promotionId: String,
    val price: Int,
    val clientType: ClientType,
    val purchaseType: PurchaseType,
    val isProSellHouse: Boolean,
    val features: List<String>?,
    val categoryType: CategoryType,
    val city: LocationLevelDomainModel.City?,
    val province: LocationLevelDomainModel.Province,
    val phone: String = "",
    val recommendationId: String = "",
    val adPublisherId: Long?,
    val fromPage: ContactPageType,
    val realEstateAdId: String,
    val publisherId: String?,
    val position: String,
    val sellType: SellType,
    val packType: PackType
) : Parcelable {

    companion object {
        /**
         * any() sets empty strings, a zero price and null for all nullable fields, and picks fixed
         * enum values; the deprecation marks every call site with a warning.
         */
        @Deprecated("Used only for testing. Should be avoid in production code")
        fun any() =
            ContactTrackModel(
                PropertyKeyPresentationModel.any(),
                "",
                0,
                ClientType.PRIVATE,
                PurchaseType.SECOND_HAND,
                false,
                null,
                CategoryType.Undefined,
                null,
                LocationLevelDomainModel.Province.any(),
                "",
                "",
                null,
                ContactPageType.Detail,
                "",
                null,
                "",
                SellType.SECOND_HAND,
                PackType.NoPack
            )
    }
}
