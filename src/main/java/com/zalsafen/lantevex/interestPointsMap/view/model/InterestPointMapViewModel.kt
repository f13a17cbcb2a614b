/*
 * Holds one map point's display name, info text, drawable icon resource and coordinates.
 */
package com.zalsafen.lantevex.interestPointsMap.view.model

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

data class InterestPointMapViewModel (
    val name : String,
    val info : String,
    @DrawableRes val icon : Int,
    val latLan : LatLng
)
