/*
 * Collects native ad settings through chained setters and turns them into a NativeAdConfiguration.
 * Each with-method and isTextlink sets one field and returns this same builder, so calls can be
 * chained before build(). Validation and defaults live only in the NativeAdConfiguration
 * constructor, so build() can throw where the setters never do.
 */
package com.renvivan.adplacementmanager.domain.nativead

import com.renvivan.adplacementmanager.client.ProductionMode
import com.renvivan.adplacementmanager.domain.AdvertisingProductConfigurationBuilder
import com.renvivan.adplacementmanager.domain.OnClickBrowserOption

/**
 * The isTextlink and hasBannerLabel defaults match the fallbacks NativeAdConfiguration applies to
 * null, so leaving them unset or assigning null through the public vars both end up as false and
 * true.
 */
class NativeAdConfigurationBuilder(
    var placementCode: String? = null,
    var positionInPage: Int? = null,
    var nativeAdRenderer: NativeAdRenderer? = null,
    var productionMode: ProductionMode? = null,
    var onClickBrowserOption: OnClickBrowserOption? = null,
    var isTextlink: Boolean? = false,
    var hasBannerLabel: Boolean? = true
) : AdvertisingProductConfigurationBuilder<NativeAdConfiguration> {

    /**
     * Throws IllegalArgumentException if placementCode is null, or if nativeAdRenderer is null
     * while productionMode is anything but PLACEHOLDER.
     */
    override fun build(): NativeAdConfiguration = NativeAdConfiguration(
        placementCode = placementCode,
        positionInPage = positionInPage,
        nativeAdRenderer = nativeAdRenderer,
        productionMode = productionMode,
        onClickBrowserOption = onClickBrowserOption,
        isTextlink = isTextlink,
        hasBannerLabel = hasBannerLabel
    )

    /**
     * Returns a new builder holding the current values, so setters on the result leave this
     * builder unchanged, though both refer to the same renderer object.
     */
    fun and(): NativeAdConfigurationBuilder = NativeAdConfigurationBuilder(
        placementCode,
        positionInPage,
        nativeAdRenderer,
        productionMode,
        onClickBrowserOption,
        isTextlink,
        hasBannerLabel
    )

    fun withPlacementCode(placementCode: String): NativeAdConfigurationBuilder {
        this.placementCode = placementCode
        return this
    }

    fun withNativeAdRenderer(nativeAdRenderer: NativeAdRenderer): NativeAdConfigurationBuilder {
        this.nativeAdRenderer = nativeAdRenderer
        return this
    }

    fun withPositionInPage(positionInPage: Int): NativeAdConfigurationBuilder {
        this.positionInPage = positionInPage
        return this
    }

    fun withProductionMode(productionMode: ProductionMode): NativeAdConfigurationBuilder {
        this.productionMode = productionMode
        return this
    }

    fun withOnClickBrowserOption(onClickBrowserOption: OnClickBrowserOption): NativeAdConfigurationBuilder {
        this.onClickBrowserOption = onClickBrowserOption
        return this
    }

    fun isTextlink(value: Boolean): NativeAdConfigurationBuilder {
        this.isTextlink = value
        return this
    }

    fun withBannerLabel(value: Boolean): NativeAdConfigurationBuilder {
        this.hasBannerLabel = value
        return this
    }
}
