package com.zalsafen.lantevex.map.view.markers

import androidx.annotation.StyleRes
import com.zalsafen.lantevex.uikit.R

/**
 * Each label state carries the text style used when the label bitmap is built.
 * LantevexMarkerViewModel never produces the Selected variants.
 */
sealed class MarkerClickableLabelType(@StyleRes val styleRes: Int) {
    object Favorite : MarkerClickableLabelType(R.style.MapMarker_Favorite)
    object FavoriteSelected : MarkerClickableLabelType(R.style.MapMarker_Selected_Favorite)
    object Normal : MarkerClickableLabelType(R.style.MapMarker)
    object On : MarkerClickableLabelType(R.style.MapMarker_ON)
    object Selected : MarkerClickableLabelType(R.style.MapMarker_Selected)
    object Viewed : MarkerClickableLabelType(R.style.MapMarker_Viewed)
}
