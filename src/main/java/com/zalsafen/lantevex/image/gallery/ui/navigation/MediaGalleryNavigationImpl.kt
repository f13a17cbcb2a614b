/*
 * Starts MediaGalleryActivity from a given activity, using an intent built by
 * MediaGalleryActivity.getIntent. Its result is delivered to that activity's onActivityResult.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.image.gallery.MediaGalleryActivity
import com.zalsafen.lantevex.navigation.property.MediaGalleryNavigation
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments

class MediaGalleryNavigationImpl : MediaGalleryNavigation {

    override fun startFrom(originActivity: Activity, arguments: MediaGalleryArguments) {
        originActivity.startActivityForResult(
            MediaGalleryActivity.getIntent(originActivity, arguments),
            REQUEST_CODE_MEDIA_GALLERY_ACTIVITY
        )
    }

    companion object {
        /**
         * Request code that the origin activity sees in onActivityResult for this launch.
         */
        private const val REQUEST_CODE_MEDIA_GALLERY_ACTIVITY = 5001
    }

}
