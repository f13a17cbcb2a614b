/*
 * Concrete web view activity whose up action goes through the back dispatcher, with a factory that
 * builds its launch intent.
 */
package com.fenlelia.lantevex.webview.presentation

import android.content.Context
import android.content.Intent

class DefaultWebViewActivity : BaseWebViewActivity() {

    override fun onUpPressed() = onBackPressedDispatcher.onBackPressed()

    companion object {

        fun createIntent(context: Context, title: String? = null, url: String): Intent {
            return Intent(context, DefaultWebViewActivity::class.java).apply {
                // A null title is stored as a null extra, which the base activity reads back as an
                // empty string.
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
        }
    }
}
