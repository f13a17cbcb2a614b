/*
 * Shares a favorites card by giving the ShareArgument and the Activity captured at construction to
 * the injected ShareLauncher, so every share starts from that Activity.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.navigation.favorites.FavoritesCardNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class FavoritesCardNavigatorImpl(
    private val originActivity: Activity,
    private val shareLauncher: ShareLauncher
) : FavoritesCardNavigator {
    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(originActivity, share)
    }
}
