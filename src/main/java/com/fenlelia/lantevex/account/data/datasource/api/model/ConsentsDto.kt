/*
 * Lists the consents the account flow can send, each pairing a consent key with a grant flag.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * All nine entries set isGranted to true, so any code reading the flag gets true for every
 * consent.
 */
enum class ConsentsDto(val key: String, val isGranted: Boolean) {
    /**
     * Each SerializedName equals its constant name, so Gson writes the same string it would by
     * default, and the key value is not part of that JSON.
     */
    @SerializedName("TERMS")
    TERMS(key = "terms.terms_1", isGranted = true),
    @SerializedName("PRIVACY")
    PRIVACY(key = "privacy.privacy_1", isGranted = true),
    @SerializedName("ALERTS")
    ALERTS(key = "alerts_new_advices_from_my_interest", isGranted = true),
    @SerializedName("PORTAL_ANNOUNCEMENTS")
    PORTAL_ANNOUNCEMENTS(key = "portal_announcements", isGranted = true),
    @SerializedName("BLOG_NEWS")
    BLOG_NEWS(key = "blog_news", isGranted = true),
    @SerializedName("OFFERS_MY_ADVICES")
    OFFERS_MY_ADVICES(key = "offers_from_my_advices", isGranted = true),
    @SerializedName("OFFERS_RE_PROMOTIONS")
    OFFERS_RE_PROMOTIONS(key = "offers_and_real_estate_promotions", isGranted = true),
    @SerializedName("EXTERNAL_SERVICES")
    EXTERNAL_SERVICES(key = "external_services_offers", isGranted = true),
    @SerializedName("PERSONALIZED_ADS")
    PERSONALIZED_ADS(key = "personalized_ads", isGranted = true),
}
