/*
 * Starts the gallery either through an ActivityResultContract, whose GalleryResultCallback output
 * may be null, or directly from an Activity with GalleryArguments.
 */
package com.zalsafen.lantevex.navigation.property

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.property.model.GalleryArguments

interface GalleryNavigation {
    val contract: ActivityResultContract<GalleryArguments, GalleryResultCallback?>
    fun startForResultFrom(activity: Activity, arguments: GalleryArguments)
}
