package com.fenlelia.spain.captaincrunch.core

/**
 * The consent purposes a cookie vendor can need; the consent platform answers for each.
 */
enum class Purpose {
    StoreAndOrAccessInformationOnADevice,
    SelectBasicAds,
    CreateAPersonalisedAdsProfile,
    CreateAPersonalisedContentProfile,
    SelectPersonalisedContent,
    MeasureAdPerformance,
    MeasureContentPerformance,
    ApplyMarketResearchToGenerateAudienceInsights,
    DevelopAndImproveProducts,
    ActivelyScanDeviceCharacteristicsForIdentification
}
