/*
 * Finds, for an extras map or a parsed URI, the first CampaignParameter whose key has a value, and
 * pairs the parameter with that value.
 */
package com.fenlelia.habitaclia.deeplink

import com.fenlelia.realestate.core.utils.UriWrapper
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import kotlin.Pair

internal fun CampaignParameter.Companion.fromExtras(
    extras: Map<String, String>
): Pair<CampaignParameter, String>? {
    // The order of values() decides which parameter wins when several keys are present, and an
    // empty map gives null.
    val campaignParameter = CampaignParameter.values().firstOrNull { extras[it.key] != null }
    campaignParameter?.let {
        return campaignParameter to extras[campaignParameter.key]!!
    }
    return null
}

internal fun CampaignParameter.Companion.fromUri(
    uri: UriWrapper
): Pair<CampaignParameter, String>? {
    val campaignParameter = CampaignParameter.values().firstOrNull { uri.getQueryParameter(it.key) != null }
    campaignParameter?.let {
        return campaignParameter to uri.getQueryParameter(campaignParameter.key)!!
    }
    return null
}
