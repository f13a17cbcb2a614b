/*
 * Runs an integration's web flow in a fragment. The companion packs the name, display name, flow
 * URL, callback URL and action label into arguments, and onCreate reads them back and builds the
 * presenter. initWebView wires the title, the close button and both web clients. The presenter
 * drives loading through loadWebView and loadWebViewWithAdditionalHeaders, and it decides about
 * closing, asking the fragment to show a confirmation dialog. The close button, a cancel and the
 * callback URL seen by the web view client all lead to the presenter.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.showIntegrationCloseDialog
import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

open class IntegrationWebViewFragment : MessagingWebViewFragment(),
    IntegrationWebViewPresenter.Ui, MessagingIntegrationDismissConfirmationDialogFragment.IntegrationDismissListener {
    /**
     * Set in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var integrationWebViewPresenter: IntegrationWebViewPresenter
    /**
     * These fields are filled from arguments in onCreate and stay null when no arguments were set.
     */
    protected var integrationDisplayName: String? = null
    protected var integrationCallback: String? = null
    protected var integrationActionLabel: String? = null
    protected var integrationName: String? = null
    protected var integrationFlowUrl: String? = null

    companion object {
        val TAG: String = IntegrationWebViewFragment::class.java.name
        private const val INTEGRATION_NAME = "INTEGRATION_NAME"
        private const val INTEGRATION_DISPLAY_NAME = "INTEGRATION_DISPLAY_NAME"
        private const val INTEGRATION_FLOW_URL = "INTEGRATION_FLOW_URL"
        private const val INTEGRATION_CALLBACK_URL = "INTEGRATION_CALLBACK_URL"
        private const val INTEGRATION_ACTION_LABEL = "INTEGRATION_ACTION_LABEL"

        fun create(
            integrationName: String,
            integrationFlowUrl: String,
            integrationCallback: String,
            integrationDisplayName: String,
            integrationActionLabel: String? = null
        ) = IntegrationWebViewFragment().apply {
            // The intent's extras bundle becomes the arguments, so the keys match those read in
            // onCreate.
            arguments = generateIntegrationIntent(
                integrationName,
                integrationFlowUrl,
                integrationCallback,
                integrationDisplayName,
                integrationActionLabel
            ).extras
        }

        /**
         * The Intent only carries the values; a null flow URL, display name or label is stored as
         * a null extra and read back as null.
         */
        fun generateIntegrationIntent(
            integrationName: String,
            integrationFlowUrl: String?,
            integrationCallback: String,
            integrationDisplayName: String?,
            integrationActionLabel: String?
        ): Intent {
            return Intent().also {
                it.putExtra(INTEGRATION_NAME, integrationName)
                it.putExtra(INTEGRATION_DISPLAY_NAME, integrationDisplayName)
                it.putExtra(INTEGRATION_FLOW_URL, integrationFlowUrl)
                it.putExtra(INTEGRATION_CALLBACK_URL, integrationCallback)
                it.putExtra(INTEGRATION_ACTION_LABEL, integrationActionLabel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            integrationDisplayName = getString(INTEGRATION_DISPLAY_NAME)
            integrationCallback = getString(INTEGRATION_CALLBACK_URL)
            integrationActionLabel = getString(INTEGRATION_ACTION_LABEL)
            integrationName = getString(INTEGRATION_NAME)
            integrationFlowUrl = getString(INTEGRATION_FLOW_URL)
        }

        // Built after the fields are read, so the presenter receives the argument values rather
        // than nulls.
        integrationWebViewPresenter = MessagingUI
            .objectLocator
            .provideIntegrationWebViewPresenter(
                this,
                integrationName = integrationName,
                integrationFlow = integrationFlowUrl,
                integrationCallbackUrl = integrationCallback
            )
            .also {
                // Handed to addPresenter as soon as it is created.
                addPresenter(it)
            }
    }

    override fun initWebView(view: View) {
        super.initWebView(view)
        // The action label wins over the display name; with no label, the display name is the
        // title.
        webViewTitle.text = integrationActionLabel ?: integrationDisplayName
        webViewClose.setOnClickListener {
            integrationWebViewPresenter.onCloseFromUserClicked(
                webView.url,
                integrationCallback
            )
        }
        // Passing this fragment lets the client report the callback URL through
        // onClosedFromWebViewCallback.
        webView.webViewClient =
            IntegrationWebViewClient(this, progressBar, integrationCallback)
        webView.webChromeClient = IntegrationWebChromeClient()
    }

    override fun loadWebViewWithAdditionalHeaders(url: String, additionalHttpHeaders: Map<String, String>?) {
        // Null headers fall through to the one-argument loadUrl.
        additionalHttpHeaders?.let {
            webView.loadUrl(url, additionalHttpHeaders)
        } ?: webView.loadUrl(url)
    }

    override fun loadWebView(url: String) = webView.loadUrl(url)

    /**
     * Cancelling takes the same path as the close button, passing the page's current URL.
     */
    override fun onCancel(dialog: DialogInterface) {
        integrationWebViewPresenter.onCloseFromUserClicked(webView.url, integrationCallback)
    }

    /**
     * Called by IntegrationWebViewClient when the loaded URL equals the callback URL.
     */
    fun onClosedFromWebViewCallback(loadingUrl: String) {
        integrationWebViewPresenter.onCloseFromWebViewCallbackClicked(loadingUrl, integrationCallback)
    }

    override fun showConfirmationDialog(dialogFragment: DialogFragment) {
        // Shows the dialog only while the fragment is attached to an activity, so the child
        // fragment manager is not used on a detached fragment.
        if (activity.isNotNull() && isAdded) {
            showIntegrationCloseDialog(childFragmentManager, dialogFragment)
        }
    }

    override fun onConfirmationDialogDismissed() {
        // Confirming the close passes true to dismissDialogAndTrack.
        integrationWebViewPresenter.dismissDialogAndTrack(true)
    }

    /**
     * Aborting does nothing, so the web flow stays open.
     */
    override fun onConfirmationDialogAborted() {}
}
