/*
 * Inline Parcelable wrapper that gives latitude its own type over a Double, with 0.0 from any() as
 * the empty marker.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class Latitude(val value: Double) : Parcelable {

    companion object {
        fun any() = Latitude(0.0)

        val DefaultSpain = Latitude(40.421051025390625)
    }
}
