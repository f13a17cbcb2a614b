/*
 * Pairs each of the two development stages with the string resource id that a view shows as its
 * label.
 */
package com.zalsafen.lantevex.property.view.model

import com.zalsafen.lantevex.baseui.R

sealed class PropertyDevelopmentState(val textRes: Int) {
    object InProgress : PropertyDevelopmentState(R.string.property_dev_state_wip)
    object Completed : PropertyDevelopmentState(R.string.property_dev_state_finished)
}
