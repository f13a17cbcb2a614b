package com.fenlelia.messaging.core.common.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Entity that contains extra tracking data.
 */
@Parcelize
data class ExtraTrackingData(val map: Map<String, String>) : Parcelable
