/*
 * Hosts an integration's web flow. create packs the name, flow URL, callback URL, display name and
 * optional action label into arguments, onCreate reads them back and builds the
 * IntegrationWebViewPresenter, and initWebView wires the title, close button and WebView clients.
 * Close clicks, onCancel and hits on the callback URL all go to the presenter, which drives
 * loading and may ask the fragment to show a close confirmation dialog. onCreate must run before
 * initWebView or any close path, since they use the lateinit presenter.
 */
package com.oblera.domain.messaging.ui.integration

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.conversation.views.MessagingWebViewFragment
import com.oblera.domain.messaging.ui.utils.showIntegrationCloseDialog
import com.oblera.domain.messaging.utils.isNotNull

/**
 * Fragment used as container for an integration's webView
 */
open class IntegrationWebViewFragment : MessagingWebViewFragment(), IntegrationWebViewPresenter.Ui, MessagingIntegrationDismissConfirmationDialogFragment.IntegrationDismissListener {

    companion object {
        /**
         * Fully qualified class name, usable as the tag for fragment transactions.
         */
        val TAG: String = IntegrationWebViewFragment::class.java.name

        fun create(integrationName: String, integrationFlowUrl: String, integrationCallback: String, integrationDisplayName: String, integrationActionLabel: String? = null): IntegrationWebViewFragment {
            val fragment = IntegrationWebViewFragment()
            // Builds an Intent only to reuse its extras Bundle as arguments; the keys must match
            // the ones read in onCreate.
            fragment.arguments = generateIntegrationIntent(integrationName, integrationFlowUrl, integrationCallback, integrationDisplayName, integrationActionLabel).extras
            return fragment
        }

        /**
         * Flow URL and display name may be null here, even though create requires them; null
         * values are stored as extras and read back as null.
         */
        fun generateIntegrationIntent(integrationName: String,
                                      integrationFlowUrl: String?,
                                      integrationCallback: String,
                                      integrationDisplayName: String?,
                                      integrationActionLabel: String?): Intent {
            val intent = Intent()
            intent.putExtra("INTEGRATION_NAME", integrationName)
            intent.putExtra("INTEGRATION_DISPLAY_NAME", integrationDisplayName)
            intent.putExtra("INTEGRATION_FLOW_URL", integrationFlowUrl)
            intent.putExtra("INTEGRATION_CALLBACK_URL", integrationCallback)
            intent.putExtra("INTEGRATION_ACTION_LABEL", integrationActionLabel)
            return intent
        }
    }

    protected var integrationDisplayName: String? = null
    protected var integrationCallback: String? = null
    protected var integrationActionLabel: String? = null
    protected var integrationName: String? = null
    protected var integrationFlowUrl: String? = null
    private lateinit var integrationWebViewPresenter: IntegrationWebViewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field stays null, and the presenter is built with a null name,
        // flow URL and callback.
        arguments?.let {
            integrationDisplayName = it.getString("INTEGRATION_DISPLAY_NAME")
            integrationCallback = it.getString("INTEGRATION_CALLBACK_URL")
            integrationActionLabel = it.getString("INTEGRATION_ACTION_LABEL")
            integrationName = it.getString("INTEGRATION_NAME")
            integrationFlowUrl = it.getString("INTEGRATION_FLOW_URL")
        }
        integrationWebViewPresenter = MessagingUI.objectLocator.provideIntegrationWebViewPresenter(this, integrationName, integrationFlowUrl, integrationCallback)
        addPresenter(integrationWebViewPresenter)
    }

    override fun initWebView(view: View) {
        super.initWebView(view)
        // The action label wins when present; for example, with a null label and display name
        // "Calendar", the title shows "Calendar".
        webViewTitle.text = integrationActionLabel ?: integrationDisplayName
        // Passes the WebView's current URL with the callback URL, the same pair that onCancel
        // sends.
        webViewClose.setOnClickListener { integrationWebViewPresenter.onCloseFromUserClicked(webView.url, integrationCallback) }
        // The client gets this fragment so that a navigation to the callback URL reaches
        // onClosedFromWebViewCallback.
        webView.webViewClient = IntegrationWebViewClient(this, progressBar, integrationCallback)
        webView.webChromeClient = IntegrationWebChromeClient()
    }

    override fun loadWebViewWithAdditionalHeaders(url: String, additionalHttpHeaders: Map<String, String>?) {
        // Null headers use the single-argument loadUrl; an empty map still goes to the
        // two-argument overload.
        if (additionalHttpHeaders == null) webView.loadUrl(url)
        else webView.loadUrl(url, additionalHttpHeaders)
    }

    override fun loadWebView(url: String) = webView.loadUrl(url)

    override fun onCancel(dialog: DialogInterface) {
        integrationWebViewPresenter.onCloseFromUserClicked(webView.url, integrationCallback)
    }

    /**
     * Called by IntegrationWebViewClient when a navigation matches the callback URL; the loaded
     * URL and the configured callback both go to the presenter.
     */
    fun onClosedFromWebViewCallback(loadingUrl: String) =
            integrationWebViewPresenter.onCloseFromWebViewCallbackClicked(loadingUrl, integrationCallback)

    override fun showConfirmationDialog(dialogFragment: DialogFragment) {
        // Skips the dialog when the fragment is not added or has no activity, because the child
        // fragment manager cannot show it from a detached fragment.
        if (activity.isNotNull && isAdded) {
            childFragmentManager.showIntegrationCloseDialog(dialogFragment)
        }
    }

    /**
     * Confirming the close tells the presenter to dismiss and track with true.
     */
    override fun onConfirmationDialogDismissed() = integrationWebViewPresenter.dismissDialogAndTrack(true)

    /**
     * Aborting does nothing, so the web flow stays open as it was.
     */
    override fun onConfirmationDialogAborted() = Unit
}
