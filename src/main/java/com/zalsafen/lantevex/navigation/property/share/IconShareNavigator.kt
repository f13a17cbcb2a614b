/*
 * Declares a single navigation action that opens sharing with a ShareArgument.
 */
package com.zalsafen.lantevex.navigation.property.share

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface IconShareNavigator {

    fun goToShare(share: ShareArgument)
}
