/*
 * Built from an activity and calls Glide.with on it, but has no members of its own.
 */
package com.oblera.spain.prado.imageprovider.glide

import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.oblera.spain.prado.imageprovider.ImageProvider

class GlideImageProvider(activity: AppCompatActivity): ImageProvider {

    init {
        Glide.with(activity)
    }
}
