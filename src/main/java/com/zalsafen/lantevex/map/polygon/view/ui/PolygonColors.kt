/*
 * Pairs a stroke color resource and a fill color resource for each polygon style; DRAW_IN_MAP
 * takes its fill from the map module's resources.
 */
package com.zalsafen.lantevex.map.polygon.view.ui

import androidx.annotation.ColorRes
import com.zalsafen.lantevex.baseui.R

enum class PolygonColors(@ColorRes val strokeColor: Int, @ColorRes val fillColor: Int) {
    DRAW_IN_MAP(
        R.color.primary_d_1,
        com.zalsafen.lantevex.map.R.color.polygon_fillcolor
    ),
    COMMUTING_TIME(
        R.color.secondary_commuting,
        R.color.secondary_commuting_20_opacity
    )
}
