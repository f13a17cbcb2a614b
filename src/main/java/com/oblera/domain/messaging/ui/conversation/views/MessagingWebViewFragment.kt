/*
 * Shows a web page in a dialog fragment sized from percentage resources: centered on tablets, and
 * full width at the bottom on phones. onCreateView inflates the layout and calls initWebView,
 * which binds the views and installs a WebViewClient. That client hides the progress bar when a
 * page finishes and closes the dialog when navigation reaches callbackUrlToClose. The dismissed
 * flag records a close requested while the fragment was not started. It is saved with the WebView
 * state and acted on in onStart, so the close still happens after backgrounding or recreation.
 */
package com.oblera.domain.messaging.ui.conversation.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.BaseSupportV4DialogFragment
import com.oblera.domain.messaging.ui.utils.getDeviceHeightPercentageInPixels
import com.oblera.domain.messaging.ui.utils.getDeviceWidthPercentageInPixels
import com.oblera.domain.messaging.ui.utils.isTablet

open class MessagingWebViewFragment : BaseSupportV4DialogFragment() {

    /**
     * These four views are bound in initWebView during onCreateView; reading any of them earlier
     * throws, because they are lateinit.
     */
    protected lateinit var webView: WebView
    protected lateinit var progressBar: ProgressBar
    protected lateinit var webViewClose: ImageView
    protected lateinit var webViewTitle: TextView

    /**
     * A navigation closes the dialog only when the full request URL string equals this value
     * exactly, so query strings and trailing slashes must match too.
     */
    protected var callbackUrlToClose: String? = null

    /**
     * Becomes true once dismissDialog runs, and survives recreation through KEY_DISMISSED so that
     * onStart can finish a deferred close.
     */
    private var dismissed = false

    companion object {
        private const val KEY_DISMISSED = "KEY_DISMISSED"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mc_web_view_fragment, container, false)

        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features have to be requested before the dialog's content is set, so this
            // runs while the view is still being created.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        initWebView(view)
        // A fresh creation starts as not dismissed; a recreation takes the flag saved in
        // onSaveInstanceState.
        dismissed = if (savedInstanceState != null) savedInstanceState.getBoolean(KEY_DISMISSED) else false
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // This carries out a close that dismissDialog could only record because the fragment was
        // below STARTED at the time.
        if (dismissed) dismiss()
        dialog?.window?.let {
            // Dismiss when the user touches outside the dialog's bounds
            it.decorView.setOnTouchListener { _, event ->
                val r = Rect()
                // Only an ACTION_DOWN that falls outside this rectangle dismisses the dialog and
                // is consumed; every other event returns false and goes through normal handling.
                it.decorView.getHitRect(r)
                if (event.action == MotionEvent.ACTION_DOWN
                    && !r.contains(event.x.toInt(), event.y.toInt())) {
                    dismiss()
                    true
                } else {
                    false
                }
            }

            it.attributes.windowAnimations = R.style.mcWebViewAnimation
            // Tablets get a centered window whose width and height both come from percentage
            // integer resources.
            if (context.isTablet()) {
                it.setGravity(Gravity.CENTER)
                activity?.let { activity ->
                    val height = activity.getDeviceHeightPercentageInPixels(
                        activity.resources.getInteger(R.integer.mc_web_view_height_percentage)
                    )
                    val width = activity.getDeviceWidthPercentageInPixels(
                        activity.resources.getInteger(R.integer.mc_web_view_width_percentage)
                    )
                    it.setLayout(width, height)
                }
            } else {
                // Phones anchor the window to the bottom at full width, and only the height comes
                // from the percentage resource.
                it.setGravity(Gravity.BOTTOM)
                activity?.let { activity ->
                    val height = activity.getDeviceHeightPercentageInPixels(
                        activity.resources.getInteger(R.integer.mc_web_view_height_percentage)
                    )
                    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
                }
            }
        }
        dialog?.let { dialog ->
            // Back key closes the dialog
            dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the key, so the default back handling does not run a
                    // second time.
                    dialog.dismiss()
                    return@OnKeyListener true
                }
                false
            })
        }
    }

    fun dismissDialog() {
        // Lifecycle states are ordered, so this passes in STARTED and RESUMED; in earlier states
        // only the flag is set, and onStart performs the dismiss later.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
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

        webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // The WebView becomes visible and the progress bar hides after each finished page
                // load, not only the first.
                override fun onPageFinished(view: WebView, url: String) {
                    view.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true cancels the load, so the callback page itself is never shown.
                    if (request?.url?.toString() == callbackUrlToClose) {
                        dismissDialog()
                        return true
                    }
                    // Any URL that does not match falls through to the default handling, and the
                    // WebView loads it as usual.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        // The close button calls dismiss directly, so it does not set the dismissed flag.
        webViewClose.setOnClickListener { dismiss() }

        webView.settings.setSupportMultipleWindows(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView history is written into the same bundle and is read back in
        // onViewStateRestored.
        webView.saveState(outState)
        outState.putBoolean(KEY_DISMISSED, dismissed)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy the WebView must not be used, so this runs only once the fragment is
        // finished.
        webView.destroy()
    }
}
