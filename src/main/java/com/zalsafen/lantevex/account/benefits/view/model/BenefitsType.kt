/*
 * Pairs each benefits screen variant with its display content and with the tracking screen
 * reported when it is shown. The presenter reads both fields from the chosen constant.
 */
package com.zalsafen.lantevex.account.benefits.view.model

import com.zalsafen.lantevex.tracking.model.Screen

enum class BenefitsType(val viewModel: BenefitsViewModel, val taggingScreen: Screen) {
    FAVORITE(BenefitsViewModel.Favourite, Screen.FavouritesBenefitsViewed),
    DISCARD(BenefitsViewModel.Discard, Screen.DiscardBenefitsViewed),
    CREATE_ALERT(BenefitsViewModel.CreateAlert, Screen.CreateAlertBenefitsViewed),
    CONFIG_ALERT(BenefitsViewModel.ConfigAlert, Screen.AlertConfigBenefitsViewed),
    PUBLISH_AD(BenefitsViewModel.PublishAd, Screen.PublishAdBenefitsViewed)
}
