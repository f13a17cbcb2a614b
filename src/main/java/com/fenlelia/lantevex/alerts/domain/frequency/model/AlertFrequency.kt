/*
 * The two delivery modes for an alert, made Parcelable to travel in Android bundles.
 */
package com.fenlelia.lantevex.alerts.domain.frequency.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AlertFrequency : Parcelable {
    Immediate,
    Daily
}
