/*
 * Builds FavoriteAssignationTracking from enum values. The page type is stored by its enum name
 * and the channel by its rawValue, so both reach the model as strings.
 */
package com.fenlelia.lantevex.favoriteicon.stubs

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.PageType

object FavoriteAssignationTrackingFixture {

    fun item(pageType: PageType = PageType.MY_ACCOUNT, channel: Channel = Channel.MY_ACCOUNT_V2) =
        FavoriteAssignationTracking(pageType.name, channel.rawValue)
}
