/*
 * Builds the share-icon presentation model for one recommendation. It picks a base URL from the
 * app name, chooses the ad's uri for the default locale and joins the two into one share URL. That
 * URL feeds the Twitter, email and generic share variants. The result is null when the
 * recommendation has no uris, and the icon is hidden when the chosen uri is blank. Tracking data
 * comes from the same item, which is classed as private or professional by whether its agency has
 * a publisher id.
 */
package com.fenlelia.lantevex.recommendations.mapper

import android.content.Context
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.properties.presentation.R
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.getAppName
import com.zalsafen.lantevex.base.utils.extensions.toLongOrDefault
import com.zalsafen.lantevex.baseui.R as baseR
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PackType
import java.util.Locale

private const val LANTEVEX = "lantevex"

private const val LANTEVEX_BASE_URL = "https://lantevex.es"

private const val HABITACLIA_BASE_URL = "https://www.habitaclia.com"

class RecommendationDomainIconsharePresentationMapper(
    private val stringProvider: StringProvider,
    private val context: Context,
    private val recommendationDomainDescriptionMapper: RecommendationDomainDescriptionMapper
) {

    fun map(
        item: RecommendationDomainModel,
        from: IconShareTrackModel.From
    ): PropertyIconSharePresentationModel? {
        // The uris are compared against the full locale string, such as "es_ES", not just the
        // language code, so a uri tagged in any other form falls through to the first uri.
        val languageCode = Locale.getDefault().toString()

        // The match is case-sensitive, and any app name without "lantevex" gets the habitaclia
        // base URL.
        val baseUrl = if (context.getAppName().contains(LANTEVEX)) {
            LANTEVEX_BASE_URL
        } else {
            HABITACLIA_BASE_URL
        }

        val shareText = stringProvider.getString(R.string.sharing)

        // A null uri list means no share model at all, so callers must handle a missing share
        // icon.
        val uris = item.uris ?: return null

        // Falls back to the first uri when none matches the current locale
        val uriShare = uris.find { it.language == languageCode }?.value ?: uris.first().value
        // The two parts are joined with no separator, so a uri value of "/ad/1" is appended
        // directly after the base URL.
        val urlShare = baseUrl + uriShare

        val shareTitle = stringProvider.getString(R.string.sharing_twitter, buildTwitterText(item, urlShare))

        val twitter = PropertyIconSharePresentationModel.Twitter(shareTitle)
        val email = PropertyIconSharePresentationModel.Email(
            subject = shareText,
            text = buildTextExtraToShared(urlShare)
        )
        val generic = PropertyIconSharePresentationModel.GenericSharing(urlShare)
        val sharedTitle = stringProvider.getString(baseR.string.SharedSocialNetworkTitle)
        // Visibility depends only on the uri part, because the base URL constants are never blank.
        val hasShareUrl = uriShare.isNotBlank()

        val propertyIconSharePresentationModel = PropertyIconSharePresentationModel(
            twitter = twitter,
            email = email,
            genericSharing = generic,
            title = sharedTitle,
            isVisible = hasShareUrl,
            iconShareTrackModel = item.buildIconShareFromDetailRecommendation(from)
        )

        return propertyIconSharePresentationModel
    }

    private fun buildTwitterText(item: RecommendationDomainModel, urlShare: String): String {
        val location = recommendationDomainDescriptionMapper.mapLocation(item)
        val extras = recommendationDomainDescriptionMapper.mapExtras(item)
        // When level5Name is missing, its slot stays empty and the text gets two consecutive
        // spaces before the URL.
        return "$location $extras ${item.location?.level5Name ?: ""} $urlShare"
    }

    /**
     * The client type is PROFESSIONAL only when the agency exists and has a publisher id.
     * adPublisherId falls back to 0 when there is no agency or no agency id.
     */
    private fun RecommendationDomainModel.buildIconShareFromDetailRecommendation(iconShareFrom: IconShareTrackModel.From): IconShareTrackModel {
        return IconShareTrackModel(
            propertyKeyPresentationModel = PropertyKeyPresentationModel(id, transaction.type),
            categoryType = propertyType,
            clientType = if (agency?.publisherId == null) ClientType.PRIVATE else ClientType.PROFESSIONAL,
            adPublisherId = agency?.id?.toLongOrDefault() ?: 0L,
            realEstateAdId = realEstateAdId,
            from = iconShareFrom,
            publisherId = agency?.publisherId,
            packType = PackType.NoPack
        )
    }

    private fun buildTextExtraToShared(urlShare: String): String {
        // The email body reuses the subject's string resource, followed by a blank line, the URL
        // and another blank line, all with CRLF line breaks.
        return stringProvider.getString(R.string.sharing) + "\r\n\r\n" + urlShare + "\r\n\r\n"
    }

}
