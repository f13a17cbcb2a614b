/*
 * Converts consents between domain and UI models. Incoming lists are filtered against a fixed
 * allow-list of six names, and each remaining record then gets a localized title and description
 * from StringProvider. Outgoing UI models are reduced back to name and accepted flag. The
 * allow-list and both when lookups use the same companion constants, so adding a consent means
 * updating all three.
 */
package com.fenlelia.lantevex.profile.presentation.mappers

import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.profile.presentation.R

class ConsentsPresentationMapper(private val stringProvider: StringProvider) {

    /**
     * Keeps the input order and drops any name not in visibleConsents, so the throwing else
     * branches below are not reached through this path. For example, [blog_news, foo] yields a
     * single model for blog_news.
     */
    fun mapToPresentation(consents: List<ConsentDomainModel>): List<ConsentUiModel> =
        consents
            .filter { visibleConsents.contains(it.name) }
            .map { mapToPresentation(it) }

    private fun mapToPresentation(consent: ConsentDomainModel) =
        ConsentUiModel(
            name = consent.name,
            title = getTitle(consent.name),
            accepted = consent.accepted,
            description = getDescription(consent.name)
        )

    /**
     * The else branch throws IllegalArgumentException for any name outside the six constants. That
     * can only happen if this when and visibleConsents fall out of step.
     */
    private fun getDescription(name: String): String =
        when (name) {
            PERSONALIZED_ADS -> stringProvider.getString(R.string.personalized_ads_description)
            PORTAL_ANNOUNCEMENTS -> stringProvider.getString(R.string.portal_announcements_description)
            OFFERS_FROM_MY_ADVICES -> stringProvider.getString(R.string.offers_from_my_advices_description)
            OFFERS_AND_REAL_ESTATE_PROMOTIONS -> stringProvider.getString(R.string.offers_and_real_estate_promotions_description)
            EXTERNAL_SERVICES_OFFERS -> stringProvider.getString(R.string.external_services_offers_description)
            BLOG_NEWS -> stringProvider.getString(R.string.blog_news_description)
            else -> throw IllegalArgumentException("Unknown consent name: $name")
        }

    private fun getTitle(name: String): String =
        when (name) {
            PERSONALIZED_ADS -> stringProvider.getString(R.string.personalized_ads_name)
            PORTAL_ANNOUNCEMENTS -> stringProvider.getString(R.string.portal_announcements_name)
            OFFERS_FROM_MY_ADVICES -> stringProvider.getString(R.string.offers_from_my_advices_name)
            OFFERS_AND_REAL_ESTATE_PROMOTIONS -> stringProvider.getString(R.string.offers_and_real_estate_promotions_name)
            EXTERNAL_SERVICES_OFFERS -> stringProvider.getString(R.string.external_services_offers_name)
            BLOG_NEWS -> stringProvider.getString(R.string.blog_news_name)
            else -> throw IllegalArgumentException("Unknown consent name: $name")
        }

    /**
     * The title and description are discarded. Only the name and accepted flag go back to the
     * domain model.
     */
    fun mapToDomain(consentUiModel: ConsentUiModel): ConsentDomainModel =
        ConsentDomainModel(
            name = consentUiModel.name,
            accepted = consentUiModel.accepted
        )

    companion object {
        private const val PERSONALIZED_ADS = "personalized_ads"
        private const val PORTAL_ANNOUNCEMENTS = "portal_announcements"
        private const val OFFERS_FROM_MY_ADVICES = "offers_from_my_advices"
        private const val OFFERS_AND_REAL_ESTATE_PROMOTIONS = "offers_and_real_estate_promotions"
        private const val EXTERNAL_SERVICES_OFFERS = "external_services_offers"
        private const val BLOG_NEWS = "blog_news"

        // Allow-list applied by the public list mapper. A name must appear here and in both when
        // expressions to be shown.
        private val visibleConsents =
            listOf(
                PERSONALIZED_ADS,
                PORTAL_ANNOUNCEMENTS,
                OFFERS_FROM_MY_ADVICES,
                OFFERS_AND_REAL_ESTATE_PROMOTIONS,
                EXTERNAL_SERVICES_OFFERS,
                BLOG_NEWS
            )
    }
}
