/*
 * Tracking events for screens, modals and components being shown; each passes a fixed event name
 * and property pairs up to Event. Objects carry constant properties only, while the classes take
 * page type or configuration per instance.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventViewed(name: String, vararg pairProperties: Pair<String, Any>) :
    Event(name, *pairProperties) {

    object MyAdsViewed : EventViewed("My Ads Viewed",
        "page_name" to "my_ads_list")

    object MyAlertsViewed : EventViewed("My Alerts Viewed")
    object MyMessagesViewed : EventViewed("My Messages Viewed")
    /**
     * Extends Event, not EventViewed, so like LoginComponentViewed it is only nested here and
     * falls outside a when over EventViewed.
     */
    class SaveFavoriteAfterShareViewed(
        pageType: String
    ) : Event(
        "Favourite Modal Showed",
        "page_type" to pageType,
        "channel" to "ADS".lowercase(),
        "modal_label" to "favourite_after_ad_share"
    )

    object ScreenshotViewed : EventViewed(
        "Screenshot Completed",
        "page_type" to "MY_ACCOUNT".lowercase(),
        "label" to "screenshot",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue
    )

    /**
     * Channel is always sent as "ads".
     */
    class LoginComponentViewed(
        configuration: String,
        pageType: String,
        position: String = ""
    ) : Event(
        "Login Component Showed",
        "component_label" to "login_component",
        "page_type" to pageType,
        "channel" to "ADS".lowercase(),
        "configuration" to configuration,
        "position" to position
    )

    object MortgageViewed : EventViewed("Mortgage Simulation Viewed")
    object RadarViewed : EventViewed("Radar Viewed")
}
