/*
 * Holds a composable lambda that draws the Saitama ad placeholder for a given product type, so
 * callers can reuse one stored lambda.
 */
package com.zalsafen.lantevex.infrastructure.di

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.properties.view.components.SaitamaAdPlaceHolderComponent

/**
 * The lambda is a var, so assigning a new one changes what every reader of this field renders.
 */
internal object ComposableSingletonsPropertiesInstalledModule {
  // Renders the Saitama ad placeholder for the given product type
  internal var saitamaAdPlaceHolderComponent: @Composable (productType: AdvertisingPlaceHolder.AdvertisingProductType) -> Unit = {
        productType: AdvertisingPlaceHolder.AdvertisingProductType ->
    SaitamaAdPlaceHolderComponent(productType)
  }
}
