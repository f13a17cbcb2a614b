/*
 * Renders an AdSense slot as plain text. show() posts a summary of the configuration, and of the
 * search terms derived from the data layer, onto this view. It returns a Single that succeeds on
 * subscription without waiting for the text to be set. view() returns this instance so the caller
 * can add it to a layout.
 */
package com.renvivan.adplacementmanager.infrastructure.config

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse
import com.renvivan.adplacementmanager.domain.adsense.AdSense
import com.renvivan.adplacementmanager.domain.adsense.AdSenseConfiguration
import com.renvivan.adplacementmanager.infrastructure.google.segmentation.AdSenseSearchTermsProvider

import io.reactivex.rxjava3.core.Single

/**
 * The lint suppression covers the constructor that takes a search-terms provider, which the layout
 * inflater cannot supply.
 */
@SuppressLint("ViewConstructor")
internal class DebugAdSense @JvmOverloads constructor(
    context: Context,
    private val adSenseSearchTermsProvider: AdSenseSearchTermsProvider,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr), AdSense {

    override fun show(
        configuration: AdSenseConfiguration,
        dataLayer: Map<String, String>?
    ): Single<AdvertisingProductShowResponse> {
        // post runs the update on the UI thread, so show() can be called from any thread; a null
        // data layer becomes an empty map.
        post {
            text = buildBannerText(configuration, dataLayer ?: emptyMap())
            gravity = Gravity.START
            requestLayout()
        }

        return Single.fromCallable { AdvertisingProductShowResponse().success() }
    }

    private fun buildBannerText(configuration: AdSenseConfiguration, dataLayer: Map<String, String>): String {
        // trimIndent drops the shared indentation and the leading and trailing blank lines.
        return """
            Type: ${configuration.adType}     
            Number of ads: ${configuration.numberOfAds}
            Ad unit: ${configuration.adUnitId}
            Ad style: ${configuration.styleId}
            Search terms: ${adSenseSearchTermsProvider.provide(dataLayer)}
        """.trimIndent()
    }

    override fun view(): View {
        return this
    }

}
