/*
 * Maps each place that asks for sign-in to a fixed set of four Android resource ids: one image,
 * one title and two benefit lines. The sealed hierarchy keeps the set closed, so rendering code
 * can read the four ids from any case without branching. The values are ids, not text, and are
 * resolved only when something renders them.
 */
package com.fenlelia.lantevex.account.presentation.model

import com.zalsafen.lantevex.baseui.R

/**
 * All four parameters are resource ids, and nothing checks that each id has the right resource
 * type for its slot.
 */
sealed class BenefitsUiModel(
    val image: Int,
    val title: Int,
    val firstBenefit: Int,
    val secondBenefit: Int,
) {
    /**
     * Explicitly qualifies the same baseui `R` that the import already provides.
     */
    data object Favourite : BenefitsUiModel(
        image = com.zalsafen.lantevex.baseui.R.drawable.ic_favorites,
        title = R.string.your_favourite_adverts_at_hand,
        firstBenefit = R.string.we_will_let_you_know_if_the_price_drops,
        secondBenefit = R.string.we_will_let_you_know_new_photos
    )

    /**
     * The image comes from the account presentation module's own `R`, but the strings come from
     * baseui.
     */
    data object Lists : BenefitsUiModel(
        image = com.fenlelia.lantevex.account.presentation.R.drawable.ic_benefits_lists,
        title = R.string.login_benefits_lists_title,
        firstBenefit = R.string.login_benefits_lists_alert,
        secondBenefit = R.string.login_benefits_lists_organise
    )

    /**
     * CreateAlert and ConfigAlert have identical ids, but as separate data objects they compare
     * unequal, so callers can still tell them apart.
     */
    data object CreateAlert : BenefitsUiModel(
        image = R.drawable.ic_benefits_alert,
        title = R.string.login_benefits_alert_title,
        firstBenefit = R.string.login_benefits_alert_receive_news,
        secondBenefit = R.string.login_benefits_alert_frequency
    )

    /**
     * Alerts reuses the alert image but has its own title and benefit strings.
     */
    data object Alerts : BenefitsUiModel(
        image = R.drawable.ic_benefits_alert,
        title = R.string.login_benefits_alerts_title,
        firstBenefit = R.string.login_benefits_alerts_alert,
        secondBenefit = R.string.login_benefits_alerts_organise
    )

    data object Inbox : BenefitsUiModel(
        image = com.fenlelia.lantevex.ui.components.R.drawable.ic_messages_empty_not_logged,
        title = R.string.not_logged_messages_chat_with_advertisers,
        firstBenefit = R.string.not_logged_messages_chat_follow_conversation,
        secondBenefit = R.string.not_logged_messages_chat_actions
    )

    data object ConfigAlert : BenefitsUiModel(
        image = R.drawable.ic_benefits_alert,
        title = R.string.login_benefits_alert_title,
        firstBenefit = R.string.login_benefits_alert_receive_news,
        secondBenefit = R.string.login_benefits_alert_frequency
    )

    data object PublishAd : BenefitsUiModel(
        image = R.drawable.ic_benefits_pta,
        title = R.string.login_benefits_pta_title,
        firstBenefit = R.string.login_benefits_pta_max_difusion,
        secondBenefit = R.string.login_benefits_pta_free_ads
    )

    /**
     * Every id here, strings included, comes from modules other than baseui, so none uses the
     * imported `R`.
     */
    data object ScoreNeighbourhood : BenefitsUiModel(
        image = com.fenlelia.lantevex.ui.components.R.drawable.ic_score_neighbourhood_not_logged,
        title = com.fenlelia.lantevex.account.presentation.R.string.login_benefits_score_title,
        firstBenefit = com.fenlelia.lantevex.account.presentation.R.string.login_benefits_score_help_other,
        secondBenefit = com.fenlelia.lantevex.account.presentation.R.string.login_benefits_score_your_opinion
    )

    data object MyAds : BenefitsUiModel(
        image = com.fenlelia.lantevex.ui.components.R.drawable.ic_my_ads_empty_not_logged,
        title = R.string.not_logged_my_ads_sell_or_rent,
        firstBenefit = R.string.not_logged_my_ads_first_add_free,
        secondBenefit = R.string.not_logged_my_ads_thousands_will_see
    )

    data object Discard : BenefitsUiModel(
        image = R.drawable.ic_benefits_discard,
        title = R.string.login_benefits_discard_title,
        firstBenefit = R.string.login_benefits_discard_hidden_in_results,
        secondBenefit = R.string.login_benefits_discard_can_recover
    )
}
