/*
 * Lists the consents sent when a user registers. Each entry pairs a consent key string with a
 * granted flag, and every entry here is granted. The SerializedName values match the constant
 * names, so Gson writes each constant by its name and not by its key.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class ConsentsDto(val key: String, val isGranted: Boolean) {
    @SerializedName("TERMS")
    TERMS("terms.terms_1", true),

    @SerializedName("PRIVACY")
    PRIVACY("privacy.privacy_1", true),

    @SerializedName("ALERTS")
    ALERTS("alerts_new_advices_from_my_interest", true),

    @SerializedName("PORTAL_ANNOUNCEMENTS")
    PORTAL_ANNOUNCEMENTS("portal_announcements", true),

    @SerializedName("BLOG_NEWS")
    BLOG_NEWS("blog_news", true),

    @SerializedName("OFFERS_MY_ADVICES")
    OFFERS_MY_ADVICES("offers_from_my_advices", true),

    @SerializedName("OFFERS_RE_PROMOTIONS")
    OFFERS_RE_PROMOTIONS("offers_and_real_estate_promotions", true),

    @SerializedName("EXTERNAL_SERVICES")
    EXTERNAL_SERVICES("external_services_offers", true),

    @SerializedName("PERSONALIZED_ADS")
    PERSONALIZED_ADS("personalized_ads", true)
}
