/*
 * Opens InAppReviewsActivity when a deep link is routed here. The id, url and query parameters are
 * accepted but never read, so the activity starts the same way for every link.
 */
package com.zalsafen.lantevex.inapp.reviews.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.inapp.reviews.InAppReviewsActivity
import com.zalsafen.lantevex.navigation.inappreviews.InAppReviewsLauncher

class InAppReviewsLauncherImpl : InAppReviewsLauncher {

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        val intent = Intent(context, InAppReviewsActivity::class.java)
        context.startActivity(intent)
    }
}
