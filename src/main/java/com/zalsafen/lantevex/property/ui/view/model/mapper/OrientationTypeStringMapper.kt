/*
 * Supplies the orientation section heading and converts each OrientationType into its localized
 * label through StringProvider. The heading comes from the baseui R class. The direction labels
 * come from the property module's R, which is why those references are written fully qualified.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.domain.model.OrientationType

class OrientationTypeStringMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Heading text only; it does not depend on any orientation value.
     */
    fun title(): String = stringProvider.getString(R.string.detail_feature_basic_topic_orientation_topic)

    fun map(orientationType: OrientationType): String {
        return when (orientationType) {
            // UNDEFINED maps to an empty string, and every other constant reads one
            // property-module resource. Because the when has no else branch, adding a constant
            // forces a new case here.
            OrientationType.UNDEFINED -> ""
            OrientationType.NORTH -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_north)
            OrientationType.NORTH_WEST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_northwest)
            OrientationType.NORTH_EAST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_northeast)
            OrientationType.SOUTH -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_south)
            OrientationType.SOUTH_EAST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_southeast)
            OrientationType.SOUTH_WEST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_southwest)
            OrientationType.EAST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_east)
            OrientationType.WEST -> stringProvider.getString(com.zalsafen.lantevex.property.R.string.detail_basicfeatures_orientation_west)
        }
    }
}
