/*
 * Lists the non-clickable marker looks, each tied to one drawable; Normal is the only one.
 */
package com.zalsafen.lantevex.map.view.markers

import androidx.annotation.DrawableRes
import com.zalsafen.lantevex.map.R

sealed class MarkerNoClickableType(@DrawableRes val drawableId: Int) {
    object Normal : MarkerNoClickableType(R.drawable.ic_map_minipoi_light)
}
