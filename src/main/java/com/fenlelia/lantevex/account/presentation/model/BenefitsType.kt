package com.fenlelia.lantevex.account.presentation.model

import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Pairs the content of each benefits (login wall) screen with the tracking screen sent when it is
 * shown. Written from its callers (AuthActivity, AccountActivity, BenefitsFragment, the view models).
 */
enum class BenefitsType(val uiModel: BenefitsUiModel, val taggingScreen: Screen) {
    FAVORITE(BenefitsUiModel.Favourite, Screen.FavouritesBenefitsViewed),
    DISCARD(BenefitsUiModel.Discard, Screen.DiscardBenefitsViewed),
    CREATE_ALERT(BenefitsUiModel.CreateAlert, Screen.CreateAlertBenefitsViewed),
    CONFIG_ALERT(BenefitsUiModel.ConfigAlert, Screen.AlertConfigBenefitsViewed),
    PUBLISH_AD(BenefitsUiModel.PublishAd, Screen.PublishAdBenefitsViewed),
    SCORE_NEIGHBOURHOOD(BenefitsUiModel.ScoreNeighbourhood, Screen.ScoreNeighbourhoodViewed),
    INBOX(BenefitsUiModel.Inbox, Screen.InboxBenefitsViewed),
    ALERTS(BenefitsUiModel.Alerts, Screen.MyAlertBenefitsViewed),
    MY_ADS(BenefitsUiModel.MyAds, Screen.MyAdsBenefitsViewed)
}
