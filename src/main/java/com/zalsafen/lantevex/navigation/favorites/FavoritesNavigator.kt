/*
 * Declares the favorites screen's exits: a favorite's detail by its index, sharing, or home.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface FavoritesNavigator {
    fun goToFavoritePropertyDetail(index: Int)
    fun goToShare(share: ShareArgument)
    fun goToHome()
}
