/*
 * Web view screen for preferences pages; getIntent packs the title, the URL and a flag that
 * decides whether DOM storage is enabled.
 */
package com.zalsafen.lantevex.preferences.view

import android.content.Context
import android.content.Intent
import com.pelvoria.lantevex.v5.webView.BaseWebViewActivity

class PreferencesWebViewActivity : BaseWebViewActivity() {

    /**
     * Read lazily, so the intent is consulted on first use; a missing extra means storage stays
     * off.
     */
    private val enableLocalStorage by lazy {
        intent.getBooleanExtra(EXTRA_ENABLE_LOCAL_STORAGE, false)
    }

    override fun onUpPressed() {
        finish()
    }

    override fun configWebView() {
        super.configWebView()
        // Applied after the base setup, so this flag overrides any value the base setup gave it.
        webView.settings.domStorageEnabled = enableLocalStorage
    }

    companion object {

        private const val EXTRA_ENABLE_LOCAL_STORAGE = "localStorage"

        fun getIntent(
            context: Context,
            title: String?,
            url: String?,
            enableLocalStorage: Boolean
        ) =
            Intent(context, PreferencesWebViewActivity::class.java)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra(EXTRA_ENABLE_LOCAL_STORAGE, enableLocalStorage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
