/*
 * Contract for ad loading: two composables render or preload an ad for a configuration and page,
 * and updateSegmentation passes targeting data.
 */
package com.zalsafen.lantevex.advertisingui.saitama

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder

interface SaitamaLoader {
    @Composable
    fun Load(configurationId: String, page: Int, withDisclaimer: Boolean, holder: AdvertisingPlaceHolder)

    @Composable
    fun PreLoad(configurationId: String, page: Int)

    fun updateSegmentation(dataLayer: Map<String, String>)
}
