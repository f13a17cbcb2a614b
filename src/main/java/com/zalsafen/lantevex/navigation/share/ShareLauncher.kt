/*
 * Declares sharing from an Activity, either through an ActivityResultContract that turns a
 * ShareArgument into a nullable result, or by direct starts with or without a result.
 */
package com.zalsafen.lantevex.navigation.share

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface ShareLauncher {
    /**
     * The output type is nullable, so a consumer of the result must handle null.
     */
    val contract: ActivityResultContract<ShareArgument, ShareResultCallback?>

    fun startForResultFrom(activity: Activity, share: ShareArgument)
    fun startFrom(activity: Activity, share: ShareArgument)
}
