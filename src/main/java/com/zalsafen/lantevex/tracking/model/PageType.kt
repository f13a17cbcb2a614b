package com.zalsafen.lantevex.tracking.model

import java.util.Locale

/**
 * The page an event is tracked from. The tracked value is the lower-case name ("my_account"),
 * and PageType.valueOf(value.uppercase()) reads it back.
 */
enum class PageType {
    AI_SEARCH,
    BENEFITS_OF_LOGIN,
    DEMANDS,
    DETAIL,
    DSA_REPORT,
    FAVORITES_PAGE,
    HOMEPAGE,
    LEGAL,
    LIST,
    MANDATES_AGENCY,
    MAP,
    MORTGAGE_SIMULATOR,
    MOSAIC_GALLERY,
    MY_ACCOUNT,
    NEW_ADS_LIST,
    ONBOARDING,
    PHOTO_GALLERY,
    PROPERTY_VALUATION,
    PROPERTY_VALUATION_SELL,
    PTA,
    SIGNUP_LOGIN;

    override fun toString(): String = name.lowercase(Locale.ROOT)
}
