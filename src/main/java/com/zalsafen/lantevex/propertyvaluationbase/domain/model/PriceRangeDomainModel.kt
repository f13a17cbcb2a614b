/*
 * Parcelable price range with max/min, maxM2/minM2 bounds and accuracy, all held as strings.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceRangeDomainModel(
    val max: String,
    val min: String,
    val maxM2: String,
    val minM2: String,
    val accuracy: String
) : Parcelable
