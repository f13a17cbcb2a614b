/*
 * Reads the launching activity's intent and turns it into PropertyArguments. A property_key extra
 * wins over any intent data. Otherwise, non-empty data becomes FromUrl, with the URL passed
 * through the deep-link validator. Without usable data the result is Empty.
 */
package com.zalsafen.lantevex.property.ui.view.model

import android.app.Activity

import androidx.core.app.ActivityCompat

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DeepLinkUrlValidator

class PropertyArgumentsBuilder(
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val deepLinkUrlValidator: DeepLinkUrlValidator
) {
    fun build(activity: Activity): PropertyArguments {
        val data = activity.intent.data
        // An explicit property key takes precedence over a deep link
        if (activity.intent.hasExtra("property_key")) {
            // If the key is present but the parcel is null, error() throws IllegalStateException
            // instead of falling back to the URL.
            val propertyKey = activity.intent.getParcelableExtra<PropertyKeyPresentationModel>("property_key")
                ?: error("EXTRA_PROPERTY_KEY is a mandatory extra")
            return PropertyArguments.Standard(propertyKey)
        }
        return data
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The referrer becomes null when ActivityCompat finds none. The marketplace track
                // is read from the raw URI string, not the validated one.
                PropertyArguments.FromUrl(
                    url = UrlArgument(deepLinkUrlValidator.checkUri(it.toString())),
                    referrer = ActivityCompat.getReferrer(activity)
                        ?.toString()
                        ?.let { referrer -> ReferrerArgument(referrer) },
                    marketplaceTrack = marketplaceChannelBuilder.getMarketplaceTrack(it.toString())
                )
            } ?: PropertyArguments.Empty
    }
}
