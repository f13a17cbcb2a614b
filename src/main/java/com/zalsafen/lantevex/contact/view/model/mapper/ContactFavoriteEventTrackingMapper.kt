/*
 * Builds a FavoriteEventTrackingModel with the form fixed to FAVOURITE_AFTER_LEAD and the channel
 * fixed to ADS, reading most values straight from ContactTrackModel. The merchandising value is a
 * Merchan.Favorite built from property id, ad id and pack type. The origin page is converted
 * through ContactPropertyPageTypeMapper.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class ContactFavoriteEventTrackingMapper(
    private val contactPropertyPageTypeMapper: ContactPropertyPageTypeMapper,
) {
    fun map(contactTrack: ContactTrackModel): FavoriteEventTrackingModel {
        val merchan = Merchan.Favorite(
            contactTrack.propertyKeyPresentationModel.propertyId,
            contactTrack.realEstateAdId,
            contactTrack.packType
        )

        val property = contactTrack.propertyKeyPresentationModel.offerType.trackingName
        val category = contactTrack.categoryType.trackingName
        val subcategory =
            contactTrack.categoryType.categorySubtypeTrackingName
        // Unlike the contact event mapper, a missing ad publisher id stays null here instead of
        // becoming an empty string.
        val publisherId = contactTrack.adPublisherId?.toString()
        // Uses the enum constant name, so renaming a ClientType constant changes the tracked
        // label.
        val clientTypeLabel = contactTrack.clientType.name
        val acquisition = contactTrack.purchaseType.toSellType()
        val form = FormName.FAVOURITE_AFTER_LEAD
        // The ContactPageType is first mapped to a PropertyPageType, and its pageType value is
        // what gets tracked.
        val foot = contactPropertyPageTypeMapper.map(contactTrack.fromPage).pageType
        val price = contactTrack.price
        val city = contactTrack.city?.trackingName ?: ""
        val zone = contactTrack.province.name
        // The phone slot is filled from publisherId, a different property from the adPublisherId
        // read above.
        val phone = contactTrack.publisherId
        val source = Channel.ADS
        val position = contactTrack.position
        // Arguments are positional, so their order must match the model's constructor.
        return FavoriteEventTrackingModel(
            merchan,
            property,
            category,
            subcategory,
            publisherId,
            clientTypeLabel,
            acquisition,
            form,
            foot,
            price,
            city,
            zone,
            phone,
            source,
            position
        )
    }
}
