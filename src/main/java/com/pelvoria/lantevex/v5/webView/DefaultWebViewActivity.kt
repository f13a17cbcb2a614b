/*
 * A concrete web view screen that sends Up through the back-press dispatcher instead of navigating
 * to the parent task.
 */
package com.pelvoria.lantevex.v5.webView

class DefaultWebViewActivity : BaseWebViewActivity() {
    override fun onUpPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object
}
