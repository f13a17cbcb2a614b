/*
 * Wraps a longitude as an inline, parcelable Double; any() gives 0.0 as an empty placeholder.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class Longitude(val value: Double) : Parcelable {
    companion object {
        fun any() = Longitude(0.0)

        val DefaultSpain = Longitude(-3.7028086185455322)
    }
}
