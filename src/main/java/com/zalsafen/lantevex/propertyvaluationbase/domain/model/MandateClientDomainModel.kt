/*
 * Parcelable value holding a mandate client's name, email and phone as plain strings.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MandateClientDomainModel(
    val name: String,
    val email: String,
    val phone: String
) : Parcelable
