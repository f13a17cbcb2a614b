/*
 * Runs an integration's web view modal. On a fresh start it loads a URL built from the integration
 * flow and callback. When an authorizer exists for the integration name, it adds authorization
 * headers. At the same time, a coroutine tracks a shown event with the current conversation
 * request. update keeps conversationRequest in step with the publisher, and the closed event later
 * reads that field. Each close path either dismisses at once and tracks a closed event, or shows
 * the provider's confirmation dialog. dismissDialogAndTrack is public, so a caller can also end
 * the flow directly.
 */
package com.fenlelia.messaging.core.integration.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalClosedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalShownEvent
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

data class IntegrationWebViewPresenter(
    private val context: CoroutineContext,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
    private val integrationRequestAuthorizerProvider: IntegrationRequestAuthorizerProvider,
    private val trackerManager: TrackerManager,
    private val ui: Ui,
    private val integrationName: String? = null,
    private val integrationFlow: String? = null,
    private val integrationCallback: String? = null,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider,
) : CoroutineScopePresenter(context) {

    interface Ui {
        fun loadWebView(url: String)
        fun loadWebViewWithAdditionalHeaders(
            url: String,
            additionalHttpHeaders: Map<String, String>?,
        )
        fun showConfirmationDialog(dialogFragment: DialogFragment)
        fun dismissDialog()
    }

    /**
     * Set only through the update callback. Until update runs, it stays null, and a closed event
     * then reports null item, partner and conversation ids.
     */
    private var conversationRequest: ConversationRequest? = null

    override fun initialize(savedState: Bundle?) {
        // Restored screens skip this block entirely, so the shown event is not tracked twice and
        // the page is not reloaded over the web view's own state.
        if (savedState == null) {
            // The URL load below does not wait for this coroutine. The page can start loading
            // before the shown event is tracked.
            launch {
                // The suspend result may be null. Every field is read through ?., so a null
                // request still yields a shown event with null ids.
                with(conversationRequestPublisher.conversationRequestSuspend()) {
                    trackerManager.trackEvent(
                        IntegrationModalShownEvent(
                            itemId = this?.itemId,
                            itemType = this?.itemType,
                            partnerId = this?.partnerId,
                            conversationId = this?.conversationId,
                            integrationName = integrationName,
                            integrationCallback = integrationCallback,
                            integrationFlow = integrationFlow,
                        )
                    )
                }
            }
            authorizeUrlToLoadWebView()
        }
    }

    override fun update() {
        attachToConversationRequestPublisher(
            conversationRequestPublisher = conversationRequestPublisher,
            conversationRequest = conversationRequest,
            function = { conversationRequest = it },
        )
    }

    private fun authorizeUrlToLoadWebView() {
        // If either the name or the flow is null, nothing is loaded and the web view stays empty.
        if (integrationName.isNotNull() && integrationFlow.isNotNull()) {
            val webviewUrl = generateWebViewUrlWithCallback(integrationFlow, integrationCallback)
            val requestAuthorizer = integrationRequestAuthorizerProvider
                .getRequestAuthorizer(integrationName)
            // Without an authorizer for this integration, the plain URL is loaded
            requestAuthorizer?.let {
                val secureUrl = it.authorizeRequest(webviewUrl)
                // If authorizeRequest returns null, an empty string is passed as the URL together
                // with the authorizer's headers. The unauthorized webviewUrl is not used in that
                // case.
                ui.loadWebViewWithAdditionalHeaders(secureUrl ?: "", it.additionalHttpHeaders())
            } ?: ui.loadWebView(webviewUrl)
        }
    }

    fun onCloseFromUserClicked(webViewUrl: String?, integrationCallback: String?) {
        // A user close is tracked as cancelled=true, unless a confirmation dialog intervenes and
        // the outcome is routed elsewhere.
        closeClicked(cancelledByUser = true, webViewUrl, integrationCallback)
    }

    fun onCloseFromWebViewCallbackClicked(webViewUrl: String?, integrationCallback: String?) {
        // A close triggered by the web page's callback is tracked as cancelled=false.
        closeClicked(cancelledByUser = false, webViewUrl, integrationCallback)
    }

    /**
     * The cancelled flag is passed through unchanged. The event's ids come from the latest
     * conversationRequest seen by update.
     */
    fun dismissDialogAndTrack(cancelled: Boolean) {
        trackerManager.trackEvent(
            event = IntegrationModalClosedEvent(
                cancelled = cancelled,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationName = integrationName,
                integrationCallback = integrationCallback,
                integrationFlow = integrationFlow,
            )
        )
        ui.dismissDialog()
    }

    /**
     * The integrationCallback parameter shadows the constructor property. The parameter is only
     * passed to the dismiss provider, while dismissDialogAndTrack tracks the property.
     */
    private fun closeClicked(cancelledByUser: Boolean, webViewUrl: String?, integrationCallback: String?) {
        // When the provider says no confirmation is needed, for example for a given URL and
        // callback pair, the modal closes and is tracked at once. Otherwise, nothing is tracked
        // here.
        if (integrationDismissModalProvider.shouldDismissWithoutConfirmation(webViewUrl, integrationCallback)) {
            dismissDialogAndTrack(cancelledByUser)
        } else {
            ui.showConfirmationDialog(
                dialogFragment = integrationDismissModalProvider.confirmationDialogFragment(webViewUrl, integrationCallback)
            )
        }
    }
}
