/*
 * Opens the mortgage web view screen by starting its activity with an intent built from the given
 * title and URL, either of which may be null.
 */
package com.zalsafen.lantevex.mortgage.view.navigator

import android.content.Context
import com.zalsafen.lantevex.mortgage.view.ui.WebViewMortgageActivity
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation

class WebViewMortgageNavigationImpl : WebViewMortgageNavigation {
    override fun startFrom(context: Context, title: String?, url: String?) {
        context.startActivity(WebViewMortgageActivity.getIntent(context, title, url))
    }
}
