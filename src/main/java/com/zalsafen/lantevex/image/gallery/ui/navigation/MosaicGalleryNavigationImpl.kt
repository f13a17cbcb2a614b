/*
 * Starts MosaicGalleryActivity from a given activity, using an intent built by
 * MosaicGalleryActivity.getIntent. Its result is delivered to that activity's onActivityResult.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.image.gallery.MosaicGalleryActivity
import com.zalsafen.lantevex.navigation.property.MosaicGalleryNavigation
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments

class MosaicGalleryNavigationImpl : MosaicGalleryNavigation {

    override fun startFrom(originActivity: Activity, arguments: MosaicGalleryArguments) {
        originActivity.startActivityForResult(
            MosaicGalleryActivity.getIntent(originActivity, arguments),
            REQUEST_CODE_MEDIA_GALLERY_ACTIVITY
        )
    }

    companion object {
        /**
         * Request code passed with this launch and seen again in the origin activity's
         * onActivityResult.
         */
        private const val REQUEST_CODE_MEDIA_GALLERY_ACTIVITY = 5001
    }

}
