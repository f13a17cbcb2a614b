/*
 * Adds a shortcut on ImageLoader that loads a branding logo string into the given ImageView
 * through loadRemoteOriginalImage, always with rounded corners of 16f.
 */
package com.zalsafen.lantevex.propertyCard.view

import android.widget.ImageView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions

internal fun ImageLoader.setBrandingLogoRounded(
    brandingLogo: String,
    imageBranding: ImageView
) {
    loadRemoteOriginalImage(
        brandingLogo,
        imageBranding,
        CustomRequestOptions(roundedCorners = 16f)
    )
}
