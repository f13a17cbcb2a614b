/*
 * Lists, per vendor, the consent purposes it declares; entries hold only data and are read through
 * purposes, as XandrCookieVendor does for Xandr.
 */
package com.fenlelia.spain.captaincrunch.vendors

import com.fenlelia.spain.captaincrunch.core.Purpose

enum class CookieVendorPurposes(val purposes: List<Purpose>) {
    AdobeAnalytics(
        purposes = listOf(
            Purpose.StoreAndOrAccessInformationOnADevice,
            Purpose.MeasureContentPerformance,
            Purpose.DevelopAndImproveProducts
        )
    ),
    Appsflyer(
        purposes = listOf(
            Purpose.StoreAndOrAccessInformationOnADevice,
            Purpose.MeasureAdPerformance,
            Purpose.MeasureContentPerformance,
            Purpose.ApplyMarketResearchToGenerateAudienceInsights,
            Purpose.ActivelyScanDeviceCharacteristicsForIdentification
        )
    ),
    AbTestingProvider(
        purposes = listOf(Purpose.DevelopAndImproveProducts)
    ),
    /**
     * Shares the very list held by AbTestingProvider; enum entries initialise in declaration
     * order, so AbTestingProvider must stay declared above Apptimize or its purposes are not yet
     * set when read here.
     */
    Apptimize(purposes = AbTestingProvider.purposes),
    Braze(
        purposes = listOf(
            Purpose.StoreAndOrAccessInformationOnADevice,
            Purpose.CreateAPersonalisedContentProfile,
            Purpose.SelectPersonalisedContent,
            Purpose.MeasureContentPerformance,
            Purpose.ApplyMarketResearchToGenerateAudienceInsights,
            Purpose.DevelopAndImproveProducts,
            Purpose.ActivelyScanDeviceCharacteristicsForIdentification
        )
    ),
    Comscore(
        purposes = listOf(
            Purpose.SelectBasicAds,
            Purpose.DevelopAndImproveProducts,
        )
    ),
    FirebaseAnalytics(
        purposes = listOf(
            Purpose.StoreAndOrAccessInformationOnADevice,
            Purpose.MeasureContentPerformance,
            Purpose.DevelopAndImproveProducts
        )
    ),
    GFK(
        purposes = listOf(
            Purpose.StoreAndOrAccessInformationOnADevice,
            Purpose.MeasureContentPerformance,
            Purpose.ApplyMarketResearchToGenerateAudienceInsights
        )
    ),
    /**
     * Segment declares no purposes, so readers get an empty list rather than null.
     */
    Segment(purposes = listOf()),
    Xandr(
        purposes = listOf(
            Purpose.CreateAPersonalisedAdsProfile
        )
    )
}
