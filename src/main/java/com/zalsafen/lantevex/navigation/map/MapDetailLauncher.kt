/*
 * Contract for starting map detail from a Context with a MapDetailNavigationInput.
 */
package com.zalsafen.lantevex.navigation.map

import android.content.Context
import com.zalsafen.lantevex.navigation.map.model.MapDetailNavigationInput

interface MapDetailLauncher {
    fun startFrom(
        context: Context,
        params: MapDetailNavigationInput,
    )
}
