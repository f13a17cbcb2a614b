/*
 * Declares how an activity opens a share flow for given share content.
 */
package com.zalsafen.lantevex.navigation.share

import android.app.Activity
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface ShareNavigation {

    fun startFrom(activity: Activity, share: ShareArgument)
}
