/*
 * Gives each gallery media kind a drawable resource for its icon; the annotation lets lint reject
 * non-drawable IDs.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import androidx.annotation.DrawableRes
import com.fenlelia.lantevex.image.gallery.uicomponents.R

enum class MediaGalleryType(
    @DrawableRes
    val icon: Int
) {
    IMAGE(R.drawable.ic_photos),
    VIDEO(R.drawable.ic_video),
    VIRTUAL_GUIDE_TOUR(R.drawable.ic_3d),
    FLOOR_PLAN(R.drawable.ic_floor_plan)
}
