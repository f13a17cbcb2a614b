package com.zalsafen.lantevex.base.ui.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalsafen.lantevex.navigation.app.AndroidNavigator

/**
 * Opens the system screens from the given context.
 */
class AndroidNavigatorImpl(private val context: Context) : AndroidNavigator {

    // This app's own details page, where the user grants its permissions.
    override fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}
