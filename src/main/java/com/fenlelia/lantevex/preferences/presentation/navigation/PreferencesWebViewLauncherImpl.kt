package com.fenlelia.lantevex.preferences.presentation.navigation

import android.content.Context
import com.fenlelia.lantevex.preferences.presentation.webview.PreferencesWebViewActivity
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

/**
 * Opens the in-app web view with the given title and page; from a deep link, the linked page.
 */
class PreferencesWebViewLauncherImpl : PreferencesWebViewLauncher {

    override fun startFrom(context: Context, title: String, url: String, enableLocalStorage: Boolean) {
        context.startActivity(PreferencesWebViewActivity.getIntent(context, title, url, enableLocalStorage))
    }

    override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
        context.startActivity(PreferencesWebViewActivity.getIntent(context, null, url))
    }
}
