/*
 * Parcelable pair of page type and channel strings, with a shared default that
 * FavoriteAssignationArguments uses when no tracking is given.
 */
package com.zalsafen.lantevex.navigation.favorites.model

import android.os.Parcelable
import com.zalsafen.lantevex.tracking.model.Channel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteAssignationTracking(
    val pageType: String,
    val channel: String,
) : Parcelable {

    companion object {
        /**
         * Keeps Channel.MY_ACCOUNT_V2 as its rawValue string.
         */
        val defaultTracking: FavoriteAssignationTracking = FavoriteAssignationTracking(
            pageType = "MY_ACCOUNT",
            channel = Channel.MY_ACCOUNT_V2.rawValue,
        )
    }
}
