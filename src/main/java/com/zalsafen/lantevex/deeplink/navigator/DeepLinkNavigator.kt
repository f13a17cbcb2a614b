/*
 * Starts the properties list screen from the Context held at construction.
 */
package com.zalsafen.lantevex.deeplink.navigator

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity

class DeepLinkNavigator(private val context: Context) {

    fun goToList() {
        val intent = PropertiesListActivity.createIntent(context)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the held Context is not an
        // Activity, such as an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

}
