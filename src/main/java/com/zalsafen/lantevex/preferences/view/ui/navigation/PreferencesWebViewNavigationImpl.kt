/*
 * Starts the preferences web view activity from the caller's context, with the intent that
 * activity builds from the title, the url and the local storage flag.
 */
package com.zalsafen.lantevex.preferences.view.ui.navigation

import android.content.Context
import com.fenlelia.lantevex.preferences.presentation.webview.PreferencesWebViewActivity
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewNavigation

/**
 * Opens the in-app web view with the given title and page.
 */
class PreferencesWebViewNavigationImpl : PreferencesWebViewNavigation {

    override fun startFrom(context: Context, title: String, url: String, enableLocalStorage: Boolean) {
        context.startActivity(PreferencesWebViewActivity.getIntent(context, title, url, enableLocalStorage))
    }
}
