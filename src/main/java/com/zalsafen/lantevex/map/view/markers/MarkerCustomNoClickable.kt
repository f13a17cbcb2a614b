/*
 * Turns a drawable resource into a map marker icon by drawing it to a bitmap and wrapping that as
 * a BitmapDescriptor.
 */
package com.zalsafen.lantevex.map.view.markers

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.base.utils.extensions.toBitmap

object MarkerCustomNoClickable {
    fun getMarkerIcon(
        context: Context,
        @DrawableRes icon: Int
    ): BitmapDescriptor {
        // This follows the same drawable-to-bitmap path as the two-argument getMarkerIcon in
        // MarkerOptionsClickableNormal.
        val drawable = context.getDrawableCompat(icon)
        val bitmap = drawable.toBitmap()

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
