package com.zalsafen.lantevex.location.view.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoordinateViewModel(
    val latitude: Double,
    val longitude: Double
) : Parcelable
