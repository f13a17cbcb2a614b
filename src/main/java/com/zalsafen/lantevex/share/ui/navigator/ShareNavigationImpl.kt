/*
 * Opens the system share chooser for plain text built from a ShareArgument. It tries ShareCompat's
 * builder first. If that throws, it builds an ACTION_CHOOSER intent by hand that wraps the same
 * share intent and uses the same title.
 */
package com.zalsafen.lantevex.share.ui.navigator

import android.app.Activity
import android.content.Intent
import androidx.core.app.ShareCompat
import com.zalsafen.lantevex.navigation.share.ShareNavigation
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class ShareNavigationImpl : ShareNavigation {

    override fun startFrom(activity: Activity, share: ShareArgument) {
        val shareIntentBuilder = ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setText(share.genericSharingText)
            .setChooserTitle(share.title)
        // Any exception from startChooser leads to the manual chooser. An exception from the
        // fallback startActivity is not caught and reaches the caller.
        try {
            shareIntentBuilder.startChooser()
        } catch (ignore: Exception) {
            val intent = Intent(Intent.ACTION_CHOOSER)
            intent.putExtra(Intent.EXTRA_INTENT, shareIntentBuilder.intent)
            intent.putExtra(Intent.EXTRA_TITLE, share.title)
            // The URI grant flags go on the chooser intent only. The wrapped text intent does not
            // get them.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            activity.startActivity(intent)
        }
    }
}
