/*
 * Shows a web page inside a dialog fragment whose window is sized by device type: centered at a
 * percentage width and height on tablets, and anchored to the bottom at full width otherwise.
 * initWebView binds the layout's views and installs a client that reveals the page once it
 * finishes loading and closes the dialog when navigation reaches callbackUrlToClose. A dismissed
 * flag, kept in the saved state, lets dismissDialog be called before the dialog is started, and
 * onStart then completes the dismissal. The WebView's state travels through the same bundle and is
 * restored in onViewStateRestored.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.BaseDialogFragment
import com.fenlelia.messaging.core.common.ui.utils.getDeviceHeightPercentageInPixels
import com.fenlelia.messaging.core.common.ui.utils.getDeviceWidthPercentageInPixels
import com.fenlelia.messaging.core.common.ui.utils.isTablet

open class MessagingWebViewFragment : BaseDialogFragment() {

    /**
     * Set by dismissDialog even when it dismisses at once; saved and restored so a pending
     * dismissal survives recreation.
     */
    private var dismissed: Boolean = false

    protected lateinit var webView: WebView
    protected lateinit var progressBar: ProgressBar
    protected lateinit var webViewTitle: TextView
    protected lateinit var webViewClose: ImageView

    /**
     * Compared by exact string equality with each navigation URL in shouldOverrideUrlLoading.
     */
    protected var callbackUrlToClose: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mc_web_view_fragment, container, false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Requested before the view is returned, since Android rejects requestFeature once
            // window content has been set.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        initWebView(view)

        // With no saved bundle the flag starts as false.
        dismissed = savedInstanceState?.getBoolean(KEY_DISMISSED) ?: false

        return view
    }

    override fun onStart() {
        super.onStart()
        // Ensures dismissal that happened before onStart is properly handled.
        if (dismissed) {
            dismiss()
        }
        // Tablets get both integer percentages from resources; other devices fill the width and
        // use only the height percentage.
        dialog?.window?.apply {
            attributes?.windowAnimations = R.style.mcWebViewAnimation
            if (context.isTablet()) {
                setGravity(Gravity.CENTER)
                setLayout(
                    activity.getDeviceWidthPercentageInPixels(
                        resources.getInteger(R.integer.mc_web_view_width_percentage)
                    ),
                    activity.getDeviceHeightPercentageInPixels(
                        resources.getInteger(R.integer.mc_web_view_height_percentage)
                    )
                )
            } else {
                setGravity(Gravity.BOTTOM)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, activity.getDeviceHeightPercentageInPixels(
                        resources.getInteger(R.integer.mc_web_view_height_percentage)
                    )
                )
            }
        }
    }

    /*
     Dismisses the dialog right away when it is at least started; in any case marks it as dismissed,
     so that onStart dismisses it later if it wasn't started yet.
     */
    fun dismissDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismiss()
        }
        dismissed = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun initWebView(view: View) {
        webView = view.findViewById(R.id.mc_web_view)
        progressBar = view.findViewById(R.id.mc_web_view_progress)
        webViewTitle = view.findViewById(R.id.mc_web_view_text_view_display_name)
        webViewClose = view.findViewById(R.id.mc_web_view_image_view_close)

        webView.setVerticalScrollBarEnabled(false)
        webView.setHorizontalScrollBarEnabled(false)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // The WebView and progress bar swap visibility here, so the progress indicator is
                // shown only until the first page finishes.
                view.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true stops the WebView from loading the callback URL itself; any other
                // URL gets the default handling.
                return if (request?.url?.toString() == callbackUrlToClose) {
                    dismissDialog()
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        // The close icon calls dismiss directly, so it neither checks the lifecycle nor sets the
        // dismissed flag.
        webViewClose.setOnClickListener { dismiss() }
        webView.settings.setSupportMultipleWindows(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView history is written into the same bundle that onViewStateRestored later
        // passes to restoreState.
        webView.saveState(outState)
        outState.putBoolean(KEY_DISMISSED, dismissed)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            webView.restoreState(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on initWebView having assigned webView, which onCreateView always does before
        // returning.
        webView.destroy()
    }

    companion object {

        private const val KEY_DISMISSED = "KEY_DISMISSED"
    }
}
