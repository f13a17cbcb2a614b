/*
 * Opens the mosaic gallery from an origin Activity with MosaicGalleryArguments and returns no
 * result.
 */
package com.zalsafen.lantevex.navigation.property

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments

interface MosaicGalleryNavigation {
    fun startFrom(originActivity: Activity, arguments: MosaicGalleryArguments)
}
