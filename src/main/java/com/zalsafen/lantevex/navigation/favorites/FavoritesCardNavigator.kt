/*
 * Declares the one navigation action from a favorites card: sharing.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface FavoritesCardNavigator {

    fun goToShare(share: ShareArgument)
}
