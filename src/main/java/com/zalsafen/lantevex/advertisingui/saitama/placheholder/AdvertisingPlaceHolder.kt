/*
 * Describes an ad slot as a composable factory, called with the product type, plus an enabled
 * flag.
 */
package com.zalsafen.lantevex.advertisingui.saitama.placheholder

import androidx.compose.runtime.Composable

data class AdvertisingPlaceHolder(
    val factory: @Composable (AdvertisingProductType) -> Unit,
    val enabled: Boolean
) {
    enum class AdvertisingProductType {
        BANNER, NATIVE
    }

    companion object {
        /**
         * Disabled slot that draws nothing.
         */
        val NoOp = AdvertisingPlaceHolder(factory = {}, enabled = false)
    }
}
