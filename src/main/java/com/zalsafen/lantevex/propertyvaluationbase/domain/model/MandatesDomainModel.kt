/*
 * Parcelable wrapper around the list of agencies carried with mandates.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MandatesDomainModel(
    val agencies: List<AgencyDomainModel>
) : Parcelable
