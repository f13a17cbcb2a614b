/*
 * Parcelable description of a property, nesting cadastral and location models alongside its
 * status, size, renovation year and room counts.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Position, bedrooms and bathrooms may be null, while area, plotArea and
 * lastBuildingRenovationYear always need an Int.
 */
@Parcelize
data class PropertyInfoDomainModel(
    val status: String,

    val typology: String,

    val type: String,

    val cadastre: CadastralDomainModel,

    val position: Int?,

    val area: Int,

    val plotArea: Int,

    val lastBuildingRenovationYear: Int,

    val bedrooms: Int?,

    val bathrooms: Int?,

    val features: List<String>,

    val location: LocationMandateRequestDomainModel
) : Parcelable
