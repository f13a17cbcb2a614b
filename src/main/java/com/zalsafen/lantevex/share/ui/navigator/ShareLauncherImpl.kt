/*
 * Opens the Android share chooser for a plain-text message, either launched on its own or launched
 * to expect a result back. The class is both a ShareLauncher and an ActivityResultContract, and it
 * returns itself as the contract, so callers can also launch it through the Activity Result APIs
 * via createIntent and parseResult. Every path builds the same ShareCompat text intent from the
 * ShareArgument's sharing text and title.
 */
package com.zalsafen.lantevex.share.ui.navigator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ShareCompat
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.ShareResultCallback
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

@SuppressLint("QueryPermissionsNeeded")
class ShareLauncherImpl : ActivityResultContract<ShareArgument, ShareResultCallback?>(), ShareLauncher {

    override fun startForResultFrom(
        activity: Activity,
        share: ShareArgument
    ) {
        val intent = ShareCompat.IntentBuilder.from(activity)
            .setType(mimeType)
            .setText(share.genericSharingText)
            .setChooserTitle(share.title)
        // The chooser wraps the text intent and adds URI grant flags. Request code 10026 comes
        // back to the activity's onActivityResult so it can pick out this launch.
        with(Intent(Intent.ACTION_CHOOSER)) {
            putExtra(Intent.EXTRA_INTENT, intent.intent)
            putExtra(Intent.EXTRA_TITLE, share.title)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            activity.startActivityForResult(this, 10026)
        }
    }

    override fun startFrom(
        activity: Activity,
        share: ShareArgument
    ) {
        val intent = ShareCompat.IntentBuilder.from(activity)
            .setType(mimeType)
            .setText(share.genericSharingText)
            .setChooserTitle(share.title)

        // If startChooser throws, the fallback starts a hand-built chooser with the same extras
        // and grant flags.
        try {
            intent.startChooser()
        } catch (ex: Exception) {
            val shareIntent = Intent(Intent.ACTION_CHOOSER)
            shareIntent.putExtra(Intent.EXTRA_INTENT, intent.intent)
            shareIntent.putExtra(Intent.EXTRA_TITLE, share.title)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            activity.startActivity(shareIntent)
        }
    }

    override val contract get() = this

    /**
     * Casts the context to Activity, so launching this contract from any other context throws
     * ClassCastException.
     */
    override fun createIntent(context: Context, input: ShareArgument): Intent =
        ShareCompat.IntentBuilder.from(context as Activity)
            .setType(mimeType)
            .setText(input.genericSharingText)
            .setChooserTitle(input.title)
            .createChooserIntent()

    /**
     * Every result code, cancellation included, maps to OnShareAd, and the returned intent is
     * ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ShareResultCallback.OnShareAd

    companion object {
        private const val mimeType = "text/plain"
    }
}
