/*
 * Single navigation action that opens sharing for the given share argument.
 */
package com.zalsafen.lantevex.navigation.share

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface ShareAfterFavoriteNavigator {
    fun goToShare(share: ShareArgument)
}
