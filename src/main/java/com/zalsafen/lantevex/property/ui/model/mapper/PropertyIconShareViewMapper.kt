/*
 * Builds the share-icon presentation model: Twitter text, an email subject and body, a generic
 * share text, the share sheet title, whether the icon is enabled, and a tracking model. map works
 * from a full property detail and takes its property key from the caller. mapFromList works from a
 * list item and maps the key itself. Both paths use the same localized share text and the same
 * text layout. Only the data source and the handling of a missing URL differ between them.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class PropertyIconShareViewMapper(
    private val stringProvider: StringProvider
) {
    /**
     * Always returns a model. An empty share URL still produces all the texts, but the icon is
     * marked disabled.
     */
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        from: IconShareTrackModel.From
    ): PropertyIconSharePresentationModel {

        val urlShare = propertyDetail.propertyShare.url
        val textExtraToShared = stringProvider.getString(R.string.DetailSharedText1)
        // The joined Twitter text is passed as the format argument of the campaign string.
        val twitterCampaign = stringProvider.getString(
            R.string.DetailSharedTextTwitterCampaign,
            buildTwitterText(propertyDetail, urlShare)
        )

        val twitter = PropertyIconSharePresentationModel.Twitter(twitterCampaign)
        val email = PropertyIconSharePresentationModel.Email(
            textExtraToShared,
            getTextExtraToShared(urlShare)
        )

        // The generic text is the share text and the URL separated by one space.
        val genericSharing = PropertyIconSharePresentationModel.GenericSharing(
            "$textExtraToShared $urlShare"
        )
        val sharedSocialNetworkTitle =
            stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.SharedSocialNetworkTitle)

        // Enabling depends only on the URL being non-empty.
        val shareIconEnabled = urlShare.isNotEmpty()

        val iconShareTracking = buildIconShareFromDetail(propertyKeyPresentationModel, propertyDetail, from)

        return PropertyIconSharePresentationModel(
            twitter,
            email,
            genericSharing,
            sharedSocialNetworkTitle,
            shareIconEnabled,
            iconShareTracking
        )
    }

    /**
     * A missing adPublisherId becomes 0. The other tracking fields are copied as they are.
     */
    private fun buildIconShareFromDetail(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        propertyDetail: PropertyDetailDomainModel,
        from: IconShareTrackModel.From
    ) = IconShareTrackModel(
        propertyKeyPresentationModel = propertyKeyPresentationModel,
        categoryType = propertyDetail.categoryType,
        clientType = propertyDetail.clientType,
        adPublisherId = propertyDetail.tracking.adPublisherId ?: 0,
        realEstateAdId = propertyDetail.tracking.realEstateAdId,
        from = from,
        publisherId = propertyDetail.tracking.publisherId,
        packType = propertyDetail.tracking.packType
    )

    /**
     * Joins title, location, subtitle and URL with single spaces. An empty field still leaves its
     * surrounding spaces in place.
     */
    private fun buildTwitterText(
        propertyDetail: PropertyDetailDomainModel,
        urlShare: String
    ) = "${propertyDetail.title} ${propertyDetail.locationDescription} " +
        "${propertyDetail.subTitleDescription} $urlShare"

    /**
     * Returns null only when the item has no share URL. The tracking origin defaults to the list.
     */
    fun mapFromList(
        property: PropertyItemDomainModel,
        from: IconShareTrackModel.From = IconShareTrackModel.From.List
    ): PropertyIconSharePresentationModel? {
        // A null URL stops the mapping here. An empty URL continues and later disables the icon.
        val shareUrl = property.shareUrl ?: return null
        val textExtraToShared = stringProvider.getString(R.string.DetailSharedText1)
        val twitterCampaign =
            stringProvider.getString(
                R.string.DetailSharedTextTwitterCampaign,
                buildTwitterText(property, shareUrl)
            )

        val twitter = PropertyIconSharePresentationModel.Twitter(twitterCampaign)
        val email =
            PropertyIconSharePresentationModel.Email(
                textExtraToShared,
                getTextExtraToShared(shareUrl)
            )

        val genericSharing = PropertyIconSharePresentationModel.GenericSharing(
            "$textExtraToShared $shareUrl"
        )
        val sharedSocialNetworkTitle =
            stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.SharedSocialNetworkTitle)

        val shareIconEnabled = shareUrl.isNotEmpty()
        val iconShareTracking = buildIconShareFromList(property, from)

        return PropertyIconSharePresentationModel(
            twitter,
            email,
            genericSharing,
            sharedSocialNetworkTitle,
            shareIconEnabled,
            iconShareTracking
        )
    }

    /**
     * Unlike the detail path, the property key is mapped here from the item's own key.
     */
    private fun buildIconShareFromList(
        property: PropertyItemDomainModel,
        from: IconShareTrackModel.From
    ) = IconShareTrackModel(
        propertyKeyPresentationModel = PropertyKeyDomainViewMapper.map(property.propertyKey),
        categoryType = property.categoryType,
        clientType = property.clientType,
        adPublisherId = property.tracking.adPublisherId ?: 0,
        realEstateAdId = property.tracking.realEstateAdId,
        from = from,
        publisherId = property.tracking.publisherId,
        packType = property.tracking.packType
    )

    /**
     * Overload for list items, with the same layout as the detail version.
     */
    private fun buildTwitterText(
        property: PropertyItemDomainModel,
        urlShare: String
    ) = "${property.title} ${property.locationDescription} " +
        "${property.subTitleDescription} $urlShare"

    /**
     * Used as the email body: the share text, a blank line, the URL, and a blank line, all with
     * CRLF line endings.
     */
    private fun getTextExtraToShared(urlShare: String) =
        stringProvider.getString(R.string.DetailSharedText1) +
            "\r\n\r\n$urlShare\r\n\r\n"
}
