/*
 * Holds the settings for one native ad placement, whether created directly or through
 * NativeAdConfigurationBuilder. The constructor takes nullable inputs and rejects a missing
 * placement code, or a missing renderer outside placeholder mode. It fills every other gap with a
 * default, and the nativeAdRenderer getter picks a renderer from the stored mode on each read.
 */
package com.renvivan.adplacementmanager.domain.nativead

import com.renvivan.adplacementmanager.client.ProductionMode
import com.renvivan.adplacementmanager.domain.OnClickBrowserOption

class NativeAdConfiguration(
    placementCode: String?,
    val positionInPage: Int?,
    nativeAdRenderer: NativeAdRenderer?,
    productionMode: ProductionMode?,
    onClickBrowserOption: OnClickBrowserOption?,
    isTextlink: Boolean?,
    hasBannerLabel: Boolean?
) {

    val placementCode: String
    private val configuredRenderer: NativeAdRenderer?
    val productionMode: ProductionMode
    val onClickBrowserOption: OnClickBrowserOption
    val isTextlink: Boolean
    val hasBannerLabel: Boolean

    init {
        requireNotNull(placementCode) { "Placement Code is required" }
        // A null productionMode falls back to PRODUCTION below, so only an explicit PLACEHOLDER
        // lets the renderer be null.
        require(nativeAdRenderer != null || ProductionMode.PLACEHOLDER == productionMode) { "Native Renderer is required" }

        this.placementCode = placementCode
        this.configuredRenderer = nativeAdRenderer
        this.productionMode = productionMode ?: DEFAULT_PRODUCTION_MODE
        this.onClickBrowserOption = onClickBrowserOption ?: DEFAULT_ON_CLICK_BROWSER_OPTION
        this.isTextlink = isTextlink ?: false
        this.hasBannerLabel = hasBannerLabel ?: true
    }

    // Placeholder mode always renders with the debug renderer, ignoring the configured one.
    val nativeAdRenderer: NativeAdRenderer
        get() = if (productionMode == ProductionMode.PLACEHOLDER) {
            // A new debug renderer is created on every read of this property.
            NativeAdDebugRenderer()
        } else {
            // Reached only outside PLACEHOLDER mode, where the init check has already ensured the
            // renderer is non-null.
            configuredRenderer!!
        }

    companion object {
        val DEFAULT_PRODUCTION_MODE = ProductionMode.PRODUCTION
        val DEFAULT_ON_CLICK_BROWSER_OPTION = OnClickBrowserOption.OPEN_DEVICE_BROWSER

        @JvmStatic
        fun builder(): NativeAdConfigurationBuilder {
            return NativeAdConfigurationBuilder()
        }
    }
}
