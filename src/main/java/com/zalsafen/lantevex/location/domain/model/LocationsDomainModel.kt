package com.zalsafen.lantevex.location.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The location codes of a search, comma-separated in one string.
 */
@Parcelize
data class LocationsDomainModel(
    val value: String
) : Parcelable {

    fun isNotEmpty(): Boolean = value.isNotEmpty()

    companion object {
        val defaultSpain = LocationsDomainModel("724,0,0,0,0,0,0,0,0")
    }
}
