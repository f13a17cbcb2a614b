/*
 * Assembles FavoriteAssignationArguments for tests, passing the id, the optional count and the
 * tracking positionally to the constructor. Tracking defaults to the tracking fixture's own
 * defaults.
 */
package com.fenlelia.lantevex.favoriteicon.stubs

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking

object FavoriteAssignationArgumentsFixture {

    fun item(
        favoriteId: String = "",
        favoriteCount: Int? = null,
        tracking: FavoriteAssignationTracking = FavoriteAssignationTrackingFixture.item(),
    ): FavoriteAssignationArguments = FavoriteAssignationArguments(
        favoriteId,
        favoriteCount,
        tracking
    )
}
