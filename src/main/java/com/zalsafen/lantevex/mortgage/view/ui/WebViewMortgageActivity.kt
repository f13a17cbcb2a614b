/*
 * Web view screen for mortgage offers, built on the base web view activity. getIntent stores the
 * title and URL as extras under the keys "title" and "url". When created, the activity enables DOM
 * storage, tells its Koin-provided view model that the screen was shown after the base onCreate
 * has run, and closes itself when up is pressed.
 */
package com.zalsafen.lantevex.mortgage.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlelia.lantevex.webview.presentation.BaseWebViewActivity
import com.zalsafen.lantevex.mortgage.view.viewmodel.WebViewMortgageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewMortgageActivity : BaseWebViewActivity() {

    companion object {
        fun getIntent(context: Context, title: String?, url: String?): Intent {
            val intent = Intent(context, WebViewMortgageActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            return intent
        }
    }

    override val isDomStorageEnabled: Boolean = true

    /**
     * Koin resolves the view model lazily, the first time it is accessed, which happens in
     * onCreate.
     */
    internal val viewModel by viewModel<WebViewMortgageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.onViewShown()
    }

    override fun onUpPressed() {
        // Up navigation finishes this activity instead of opening a parent screen.
        finish()
    }
}
