/*
 * Opens one fixed web address through an ACTION_VIEW intent started from the given activity.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri

class WebMobileNavigator {

    fun navigate(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.homes-portal.example"))
        activity.startActivity(intent)
    }
}
