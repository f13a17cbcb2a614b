/*
 * Carries a favourite's new state and list position back to the caller.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoritePropertyArgument(
    val isFavorite: Boolean,
    val position: Int
) : Parcelable
