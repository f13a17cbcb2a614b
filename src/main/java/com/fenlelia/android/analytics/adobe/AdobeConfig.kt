package com.fenlelia.android.analytics.adobe

/**
 * Adobe Analytics settings: the organisation id the hits go to and how many hits are sent at once.
 */
data class AdobeConfig(
    val rsid: String,
    val batchSize: Int
)
