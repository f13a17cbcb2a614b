/*
 * Opens the system share sheet with a property's plain-text share message, titled with the share
 * model's title. If starting the chooser throws, the same send intent is wrapped in a hand-built
 * ACTION_CHOOSER intent, which is started from the activity.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Intent
import androidx.core.app.ShareCompat
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel

class ShareIconNavigator {

    fun goToShare(propertyIconShare: PropertyIconShareViewModel, view: NavigationAwareView) {
        // If the view gives no activity, nothing is shared and no error is raised.
        val activity = view.safeGetActivity() ?: return
        val text = propertyIconShare.genericSharing.text
        val sendIntent = ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setText(text)
                .setChooserTitle(propertyIconShare.title)
        try {
            sendIntent.startChooser()
        } catch (ex: Exception) {
            // Fall back to a manually built chooser intent
            val shIntent = Intent(Intent.ACTION_CHOOSER)
            // Reuses the builder's send intent, so the fallback carries the same type and text.
            shIntent.putExtra(Intent.EXTRA_INTENT, sendIntent.intent)
            shIntent.putExtra(Intent.EXTRA_TITLE, propertyIconShare.title)
            shIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            activity.startActivity(shIntent)
        }
    }

}
