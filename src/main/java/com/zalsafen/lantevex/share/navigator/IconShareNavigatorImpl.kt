/*
 * Lets the property share icon open sharing by passing the share argument to the shared share
 * navigation, started from the activity held since construction.
 */
package com.zalsafen.lantevex.share.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.navigation.share.ShareNavigation
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class IconShareNavigatorImpl(
    private val activity: Activity,
    private val shareNavigation: ShareNavigation
) : IconShareNavigator {
    override fun goToShare(share: ShareArgument) =
        shareNavigation.startFrom(activity, share)
}
