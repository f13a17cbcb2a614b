/*
 * Shows a web page in an activity built on BaseWebViewActivity, started with a title, a URL and a
 * flag for DOM storage. getIntent packs these values into intent extras. When configWebView runs,
 * the lazy property reads the flag back from the intent. It is applied after the base
 * configuration, so the base settings cannot override it. Pressing up finishes the activity.
 */
package com.fenlelia.lantevex.preferences.presentation.webview

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.fenlelia.lantevex.webview.presentation.BaseWebViewActivity

class PreferencesWebViewActivity : BaseWebViewActivity() {
    /**
     * The intent is read lazily, on first use. A missing extra gives false, so local storage stays
     * off.
     */
    private val enableLocalStorage: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ENABLE_LOCAL_STORAGE, false)
    }

    override fun onUpPressed() {
        finish()
    }

    override fun configWebView(webView: WebView) {
        super.configWebView(webView)
        webView.settings.domStorageEnabled = enableLocalStorage
    }

    companion object {
        const val EXTRA_ENABLE_LOCAL_STORAGE = "localStorage"

        fun getIntent(
            context: Context,
            title: String?,
            url: String?,
            enableLocalStorage: Boolean = false,
        ): Intent =
            Intent(context, PreferencesWebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                putExtra(EXTRA_ENABLE_LOCAL_STORAGE, enableLocalStorage)
                // NEW_TASK lets this intent be started from a context that is not an activity,
                // such as the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        @Deprecated("This method is deprecated. Use getIntent method instead.")
        fun openActivity(
            context: Context,
            title: String?,
            url: String?,
        ) {
            // This always starts the activity with local storage off, because getIntent is called
            // without the flag.
            context.startActivity(getIntent(context, title, url))
        }
    }
}
