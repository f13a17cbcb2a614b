/*
 * Holds the display settings that applyCoilRequestOptions copies onto each Coil request.
 */
package com.zalsafen.lantevex.base.ui.imageProvider.coil

import com.zalsafen.lantevex.baseui.R

data class CustomRequestOptions(
    val placeholder: Int? = R.color.secondary_l_3,
    val error: Int = R.drawable.illustration_without_photo,
    val roundedCorners: Float = 0f,
    val animate: Boolean = true
)
