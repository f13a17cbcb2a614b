/*
 * Parcelable assignation arguments; when omitted, favoriteCount is null and tracking falls back to
 * FavoriteAssignationTracking.defaultTracking.
 */
package com.zalsafen.lantevex.navigation.favorites.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteAssignationArguments(
    val favoriteId: String,
    val favoriteCount: Int? = null,
    val tracking: FavoriteAssignationTracking = FavoriteAssignationTracking.defaultTracking
) : Parcelable
