/*
 * Gathers the string names used as Koin qualifiers, so that modules and the code that supplies the
 * values agree on keys. ConsentsModule, for example, reads didomiApiKey and didomiNoticeId this
 * way.
 */
package com.fenlelia.realestate.core.di

object CommonDiParametersName {

    const val analyticsSite = "analyticsSite"
    const val segmentApiKey = "segmentApiKey"
    const val didomiApiKey = "didomiApiKey"
    const val didomiNoticeId = "didomiNoticeId"
    const val packageName = "packageName"
    const val userAttributeTrackers = "userAttributeTrackers"
    const val taggingPlanTrackers = "taggingPlanTrackers"
    const val analyticsCustomProperties = "analyticsCustomProperties"
    const val deeplinkScheme = "deeplinkScheme"
    const val appType = "app_type"
}
