/*
 * Hosts a WebView screen that loads the URL and title passed as intent extras. onCreate inflates
 * the layout and wires a client whose page start and finish callbacks swap the progress bar and
 * web view visibility. It also makes back presses walk WebView history first. Each onResume
 * reloads the extra URL unless a finished page was recorded. loadUrl can also open another address
 * with its own toolbar title. Subclasses may override configWebView and onUpPressed.
 */
package com.pelvoria.lantevex.v5.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.webview.presentation.WebViewClientWrapper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

abstract class BaseWebViewActivity : BaseActivity() {

    private val activityTitle by lazy { intent.getStringExtra(EXTRA_TITLE) ?: "" }
    private val url by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }
    private val toolbar by bindOptionalView<Toolbar>(R.id.toolbar_widget)
    protected val webView by bindView<WebView>(R.id.webView)
    protected val webViewProgress by bindView<ProgressBar>(R.id.webViewProgress)

    /**
     * Cleared when any page starts and set to the extra URL when any page finishes, so onResume
     * skips reloading only after a load has completed.
     */
    private var urlLoaded: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)
        configWebView()
        setUpToolbar(toolbar)
        addBackPressedCallback {
            if (webView.canGoBack())
                webView.goBack()
            else
                onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected open fun configWebView() {
        val client = WebViewClientWrapper()
        client.onStartPageListener = { onPageStarted() }
        client.onEndPageListener = { onPageFinished() }
        webView.webViewClient = client
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        with(webView.settings) {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onUpPressed()
        }
        // Returns true for every item, so all menu selections are reported as handled.
        return true
    }

    protected open fun onUpPressed() {
        NavUtils.navigateUpFromSameTask(this)
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // Falls back to the app name when no title extra was given.
        toolbar?.title = activityTitle.ifEmpty { getString(R.string.app_name) }
        loadUrl()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    protected fun loadUrl(externalUrl: String? = null, title: String = getString(R.string.app_name)) {
        // An explicit URL always loads. Otherwise the check ignores case, so a finished page whose
        // URL differs only in case is not reloaded.
        if (externalUrl != null) {
            toolbar?.title = title
            webView.loadUrl(externalUrl)
        } else if (!urlLoaded.equals(url, ignoreCase = true)) webView.loadUrl(url)
    }

    private fun onPageStarted() {
        webViewProgress.visibility = View.VISIBLE
        webView.visibility = View.GONE
        urlLoaded = ""
    }

    private fun onPageFinished() {
        webViewProgress.visibility = View.GONE
        webView.visibility = View.VISIBLE
        urlLoaded = url
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }
}
