/*
 * Starts the shared share navigation from the held activity for the share-after-favorite flow,
 * with the same delegation as the icon share navigator but a different interface.
 */
package com.zalsafen.lantevex.share.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.share.ShareAfterFavoriteNavigator
import com.zalsafen.lantevex.navigation.share.ShareNavigation
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class ShareAfterFavoriteNavigatorImpl(
    private val activity: Activity,
    private val shareNavigation: ShareNavigation
) : ShareAfterFavoriteNavigator {
    override fun goToShare(share: ShareArgument) =
        shareNavigation.startFrom(activity, share)
}
