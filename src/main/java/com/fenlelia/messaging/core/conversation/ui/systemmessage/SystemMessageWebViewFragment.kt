/*
 * Opens a system message's link in the inherited web view. create stores the label, URL, subtype
 * and close callback URL in the fragment arguments. onCreate reads them back and sets the
 * inherited callbackUrlToClose. initWebView then shows the label as the title and loads the URL.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

open class SystemMessageWebViewFragment : MessagingWebViewFragment() {

    protected var systemMessageLinkLabel: String? = null
    protected var systemMessageLinkUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values come from the arguments bundle, so they are restored when the fragment is
        // recreated.
        systemMessageLinkLabel = arguments?.getString(ARG_LINK_LABEL)
        systemMessageLinkUrl = arguments?.getString(ARG_LINK_URL)
        callbackUrlToClose = arguments?.getString(SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE)
    }

    override fun initWebView(view: View) {
        // The title and page load are applied only after the base setup has run; a null URL leaves
        // the web view without a load.
        super.initWebView(view)
        webViewTitle.text = systemMessageLinkLabel
        systemMessageLinkUrl?.let {
            webView.loadUrl(it)
        }
    }

    companion object {

        /**
         * Fully qualified class name, usable as a tag when adding the fragment.
         */
        val TAG: String =
            SystemMessageWebViewFragment::class.java.name

        private const val ARG_LINK_LABEL = "label"
        private const val ARG_LINK_URL = "link"
        private const val ARG_LINK_SYSTEM_MESSAGE_SUB_TYPE = "subType"
        private const val SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE = "SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE"

        /**
         * Always builds the base class, even when called for a subclass; the label and URL may be
         * null, but the subtype and close callback URL are required.
         */
        fun create(linkLabel: String?, linkUrl: String?, subtype: String, callbackUrlToClose: String) =
            SystemMessageWebViewFragment().apply {
                arguments = bundleOf(
                    ARG_LINK_LABEL to linkLabel,
                    ARG_LINK_URL to linkUrl,
                    ARG_LINK_SYSTEM_MESSAGE_SUB_TYPE to subtype,
                    SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE to callbackUrlToClose
                )
            }
    }
}
