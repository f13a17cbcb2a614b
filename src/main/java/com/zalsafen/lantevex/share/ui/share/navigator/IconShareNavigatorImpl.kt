/*
 * Starts sharing from the activity it holds. It always uses the launcher's result-expecting
 * startForResultFrom path.
 */
package com.zalsafen.lantevex.share.ui.share.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

internal class IconShareNavigatorImpl(
    private val activity: Activity,
    private val shareLauncher: ShareLauncher,
) : IconShareNavigator {

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startForResultFrom(activity, share)
    }
}
