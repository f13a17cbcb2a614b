/*
 * Lists the clickable icon marker states, each tied to one drawable; the drawables come from two
 * different resource packages.
 */
package com.zalsafen.lantevex.map.view.markers

import androidx.annotation.DrawableRes
import com.zalsafen.lantevex.map.R

sealed class MarkerOptionsClickableType(@DrawableRes val drawableId: Int) {
    object Favorite : MarkerOptionsClickableType(R.drawable.ic_map_poi_favorite_light)
    object Normal : MarkerOptionsClickableType(com.zalsafen.lantevex.baseui.R.drawable.ic_map_poi_light)
    object On : MarkerOptionsClickableType(R.drawable.ic_map_poi_on_light)
    /**
     * LantevexMarkerViewModel never produces Selected; only the badge builder maps it to a state
     * of its own.
     */
    object Selected : MarkerOptionsClickableType(com.zalsafen.lantevex.baseui.R.drawable.ic_map_poi_selected_light)
    object Viewed : MarkerOptionsClickableType(R.drawable.ic_map_poi_viewed_light)
}
