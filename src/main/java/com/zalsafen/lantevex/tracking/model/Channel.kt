/*
 * Lists tracking channels, each with the raw string that events send for it.
 */
package com.zalsafen.lantevex.tracking.model

enum class Channel(val rawValue: String) {
    ADS("ads"),
    MY_ACCOUNT("my account"),
    /**
     * Names the same channel as MY_ACCOUNT, but with an underscore instead of a space.
     */
    MY_ACCOUNT_V2("my_account"),
    AD_POST("ad post"),
    LEGAL("legal"),
    MORTGAGES("mortgages"),
    GEOADVISOR("geoadvisor"),
    PROPERTY_VALUATION("property_valuation"),
    MANDATES_AGENCY("mandates_agency"),
    DSA("dsa")
}
