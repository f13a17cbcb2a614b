/*
 * Names each entry a preference option can stand for; PreferenceOptionPresentationModel carries
 * one as its type.
 */
package com.fenlelia.lantevex.preferences.presentation.model

enum class PreferenceOptionType {
    CreateAd,
    MyAds,
    MyAdsDiscard,
    CreateOpinion,
    Blog,
    Professionals,
    Consents,
    AdditionalServices,
    AppConfiguration,
    RecommendedAds,
    FAQ,
    LegalAdvice,
    Security,
    Logout
}
