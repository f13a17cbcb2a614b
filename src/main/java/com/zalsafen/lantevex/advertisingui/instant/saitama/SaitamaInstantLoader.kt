/*
 * SaitamaLoader that emits no composable content in Load and ignores segmentation updates, so the
 * configuration id, placeholder height, inversion flag and data layer all go unused.
 */
package com.zalsafen.lantevex.advertisingui.instant.saitama

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader

internal class SaitamaInstantLoader() : SaitamaLoader {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun Load(configurationId: String, placeholderHeight: Int, isInverted: Boolean) {
        // Do nothing
    }

    override fun updateSegmentation(dataLayer: Map<String, String>) {
        // Do nothing
    }
}
