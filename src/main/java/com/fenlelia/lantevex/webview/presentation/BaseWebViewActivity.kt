/*
 * Base activity that shows one web page in Compose, reading its title and URL from intent extras.
 * The screen is a top bar above a WebView hosted in AndroidView, with a loading indicator overlaid
 * while a page loads. The WebView made in the composable factory is kept in a field, so back
 * handling and the resume and pause callbacks can reach it. Back presses step through the WebView
 * history first and then call onUpPressed. Subclasses can override onUpPressed, configWebView and
 * isDomStorageEnabled.
 */
package com.fenlelia.lantevex.webview.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NavUtils
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity

abstract class BaseWebViewActivity : BaseActivity() {

    /**
     * A missing extra gives an empty string rather than null.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra(EXTRA_TITLE).orEmpty()
    }

    private val url: String by lazy {
        intent.getStringExtra(EXTRA_URL).orEmpty()
    }

    /**
     * Compose state, so the page listeners set in configWebView recompose the screen and show or
     * hide the overlay.
     */
    private var isLoading by mutableStateOf(true)
    private var toolbarTitle by mutableStateOf("")

    /**
     * Stays null until the AndroidView factory runs, so the null-safe calls below do nothing
     * before then.
     */
    private var webView: WebView? = null

    protected open val isDomStorageEnabled: Boolean = false

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle = pageTitle

        setContent {
            RETheme {
                WebViewScreen()
            }
        }
        getCurrentView()?.let { configureEdgeToEdge(it) }
        addBackPressedCallback {
            when {
                // For example, after two in-page links, the first two back presses return through
                // those pages before onUpPressed runs.
                webView?.canGoBack() == true -> webView?.goBack()
                else -> onUpPressed()
            }
        }
    }

    @Composable
    private fun WebViewScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBarComponent(
                title = RawString(toolbarTitle),
                onBackClick = ::onUpPressed
            )
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The factory builds and configures the WebView, then the update block loads the
                // URL into it.
                AndroidView(
                    factory = {
                        webView = WebView(it).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            configWebView(this)
                        }

                        webView as WebView
                    },
                    update = {
                        it.loadUrl(url)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                )

                // The Box draws later children on top, so the indicator covers the page while it
                // loads.
                if (isLoading) {
                    LantevexLoading()
                }
            }
        }
    }

    protected open fun configWebView(webView: WebView) {
        webView.apply {
            webViewClient = WebViewClientWrapper().apply {
                onStartPageListener = {
                    isLoading = true
                }
                onEndPageListener = {
                    isLoading = false
                }
            }
            // Forces software rendering for this WebView.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.apply {
                javaScriptEnabled = true
                // LOAD_DEFAULT uses cached responses according to their HTTP cache headers.
                cacheMode = WebSettings.LOAD_DEFAULT

                // DOM storage stays off unless a subclass overrides isDomStorageEnabled.
                domStorageEnabled = isDomStorageEnabled
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity lifecycle on to the WebView so it resumes and pauses its own work
        // along with the activity.
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    protected open fun onUpPressed() {
        // navigateUpFromSameTask needs a parent activity declared in the manifest and throws if
        // none is set.
        NavUtils.navigateUpFromSameTask(this)
    }
}
