package com.zalsafen.lantevex.rental.view.navigation

import android.content.Context
import com.fenlelia.lantevex.webview.presentation.DefaultWebViewActivity
import com.zalsafen.lantevex.navigation.pta.RentalIndexWebViewNavigation

/**
 * Opens a rental index page (affected municipalities, how the index is calculated) in the app's
 * web view, under the given title.
 */
class RentalIndexWebViewNavigationImpl : RentalIndexWebViewNavigation {

    override fun startFrom(context: Context, title: String?, url: String) {
        context.startActivity(DefaultWebViewActivity.createIntent(context, title, url))
    }
}
