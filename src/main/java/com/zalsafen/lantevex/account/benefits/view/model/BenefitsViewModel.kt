/*
 * Defines the fixed content of each benefits screen as Android resource ids: one drawable for the
 * image and three strings for the title and the two benefit lines.
 */
package com.zalsafen.lantevex.account.benefits.view.model

import com.zalsafen.lantevex.baseui.R

/**
 * Each variant is a singleton object, so the set is closed and the view can render any variant
 * from these four ids alone.
 */
sealed class BenefitsViewModel(
    val image: Int,
    val title: Int,
    val firstBenefit: Int,
    val secondBenefit: Int
) {
    object Favourite : BenefitsViewModel(
        image = R.drawable.ic_favorites,
        title = R.string.your_favourite_adverts_at_hand,
        firstBenefit = R.string.we_will_let_you_know_if_the_price_drops,
        secondBenefit = R.string.we_will_let_you_know_new_photos
    )

    object Discard : BenefitsViewModel(
        image = R.drawable.ic_benefits_discard,
        title = R.string.login_benefits_discard_title,
        firstBenefit = R.string.login_benefits_discard_hidden_in_results,
        secondBenefit = R.string.login_benefits_discard_can_recover
    )

    object CreateAlert : BenefitsViewModel(
        image = R.drawable.ic_benefits_alert,
        title = R.string.login_benefits_alert_title,
        firstBenefit = R.string.login_benefits_alert_receive_news,
        secondBenefit = R.string.login_benefits_alert_frequency
    )

    /**
     * Uses the same image and strings as CreateAlert, so the two alert variants look the same and
     * differ only in the tracking screen that BenefitsType pairs with them.
     */
    object ConfigAlert : BenefitsViewModel(
        image = R.drawable.ic_benefits_alert,
        title = R.string.login_benefits_alert_title,
        firstBenefit = R.string.login_benefits_alert_receive_news,
        secondBenefit = R.string.login_benefits_alert_frequency
    )

    object PublishAd : BenefitsViewModel(
        image = R.drawable.ic_benefits_pta,
        title = R.string.login_benefits_pta_title,
        firstBenefit = R.string.login_benefits_pta_max_difusion,
        secondBenefit = R.string.login_benefits_pta_free_ads
    )
}
