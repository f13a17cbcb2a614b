/*
 * Opens the media gallery from an origin Activity with MediaGalleryArguments and returns no
 * result.
 */
package com.zalsafen.lantevex.navigation.property

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments

interface MediaGalleryNavigation {
    fun startFrom(originActivity: Activity, arguments: MediaGalleryArguments)
}
