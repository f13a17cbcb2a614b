/*
 * Parcelable value holding a place's name, address and LatLng, passable in Bundles.
 */
package com.oblera.domain.messaging.ui.location.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(val name: String, val address: String, val latLng: LatLng) : Parcelable
