/*
 * Opens either the new or the legacy agency-properties screen, choosing by the NewMicrositeFeature
 * flag read at each call. It can wrap an intent that already exists, or build one from a deep
 * link's clientId query parameter.
 */
package com.zalsafen.lantevex.microsite.view.navigator

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.abtestingbase.feature.NewMicrositeFeature
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity
import com.zalsafen.lantevex.microsite.view.ui.LegacyAgencyPropertiesActivity
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation

class AgencyPropertiesNavigationImpl(
    private val newMicrositeFeature: NewMicrositeFeature
) : AgencyPropertiesNavigation {
    override fun startFrom(context: Context, originalIntent: Intent) {
        if (newMicrositeFeature.isEnabled()) {
            context.startActivity(AgencyPropertiesActivity.createIntent(context, originalIntent))
        } else {
            context.startActivity(LegacyAgencyPropertiesActivity.createIntent(context, originalIntent))
        }
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        // Any other deep-link id returns at once, so no screen opens.
        if (id != "MicrositeDeepLink" && id != "AgencyInfoDeepLink") return

        // A missing or non-String clientId gives null, and orEmpty then hands the screen an empty
        // id.
        val clientId = queryParams["clientId"] as? String

        if (newMicrositeFeature.isEnabled()) {
            context.startActivity(AgencyPropertiesActivity.createIntent(context, clientId.orEmpty()))
        } else {
            context.startActivity(LegacyAgencyPropertiesActivity.createIntent(context, clientId.orEmpty()))
        }
    }
}
