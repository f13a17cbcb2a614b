/*
 * Shows an integration's web page inside a modal dialog and records when the modal opens and
 * closes. On first creation, initialize reads the current conversation request to send a shown
 * event and loads the URL built from the integration flow and callback. The URL is signed with
 * extra headers when the integration has a request authorizer. Both close paths ask the dismiss
 * provider whether to close at once, which tracks and dismisses, or to show a confirmation dialog
 * first. The conversation request is kept in one field so the shown and closed events carry the
 * same item, partner and conversation ids.
 */
package com.oblera.domain.messaging.ui.integration

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationModalClosedEvent
import com.oblera.domain.messaging.tracking.events.IntegrationModalShownEvent
import com.oblera.domain.messaging.ui.actions.GenerateWebViewUrlWithCallback
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.utils.isNotNull
import com.oblera.domain.messaging.utils.isNull
import io.reactivex.disposables.CompositeDisposable

internal data class IntegrationWebViewPresenter(
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
    private val integrationRequestAuthorizerProvider: IntegrationRequestAuthorizerProvider,
    private val trackerManager: TrackerManager,
    override val ui: Ui,
    private val integrationName: String? = null,
    private val integrationFlow: String? = null,
    private val integrationCallback: String? = null,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<IntegrationWebViewPresenter.Ui> {

    interface Ui : Presenter.Ui {

        fun loadWebView(url: String)
        fun loadWebViewWithAdditionalHeaders(url: String, additionalHttpHeaders: Map<String, String>)
        fun dismissDialog()
        fun showConfirmationDialog(dialogFragment: DialogFragment)
    }

    /**
     * Stays null until the request single succeeds or update supplies one, so events sent earlier
     * carry null ids through the safe calls.
     */
    private var conversationRequest: ConversationRequest? = null

    override fun initialize(savedInstanceState: Bundle?) {
        // After a restore from saved state, neither the shown event nor a URL load is triggered
        // here.
        if (savedInstanceState.isNull()) {
            executeUseCase(
                SingleExecutor.Parameters(
                    conversationRequestPublisher.conversationRequestSingle(),
                    onSuccessAction = { nullableConversationRequest ->
                        conversationRequest = nullableConversationRequest.getOrNull()
                        trackerManager.trackEvent(
                            IntegrationModalShownEvent(
                                itemType = conversationRequest?.itemType,
                                itemId = conversationRequest?.itemId,
                                partnerId = conversationRequest?.partnerId,
                                conversationId = conversationRequest?.conversationId,
                                integrationName = integrationName,
                                integrationCallback = integrationCallback,
                                integrationFlow = integrationFlow
                            )
                        )
                    }
                )
            )

            // The page load is started right after subscribing and does not wait for the
            // conversation request.
            authorizeUrlToLoadWebView()
        }
    }

    /**
     * Re-attaches to the publisher with the current value and stores whatever request it delivers.
     */
    override fun update() = attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) { conversationRequest = it }

    private fun authorizeUrlToLoadWebView() {
        // Nothing is loaded if either the name or the flow is null, while a null callback is still
        // passed to the URL builder.
        if (integrationName.isNotNull() && integrationFlow.isNotNull()) {
            val url = generateWebViewUrlWithCallback(integrationFlow, integrationCallback)

            // With an authorizer for this name, the URL it returns, or an empty string if it
            // returns null, is loaded with its headers; without one, the plain URL is loaded.
            integrationRequestAuthorizerProvider.getRequestAuthorizer(integrationName)?.let { requestAuthorizer ->
                ui.loadWebViewWithAdditionalHeaders(
                    requestAuthorizer.authorizeRequest(url).orEmpty(),
                    requestAuthorizer.additionalHttpHeaders()
                )
            } ?: run {
                ui.loadWebView(url)
            }
        }
    }

    /**
     * A close started by the user is tracked as cancelled = true.
     */
    fun onCloseFromUserClicked(webViewUrl: String?, integrationCallback: String?) {
        closeClicked(cancelled = true, webViewUrl = webViewUrl, integrationCallback = integrationCallback)

    }

    /**
     * A close coming from the web view's callback is tracked as cancelled = false.
     */
    fun onCloseFromWebViewCallbackClicked(webViewUrl: String?, integrationCallback: String?) {
        closeClicked(cancelled = false, webViewUrl = webViewUrl, integrationCallback = integrationCallback)

    }

    /**
     * Public so the dialog can also be closed directly with a chosen cancelled flag; the closed
     * event is sent before the dialog is dismissed.
     */
    fun dismissDialogAndTrack(cancelled: Boolean) {
        trackerManager.trackEvent(
            IntegrationModalClosedEvent(
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationName = integrationName,
                integrationCallback = integrationCallback,
                integrationFlow = integrationFlow,
                cancelled = cancelled
            )
        )
        ui.dismissDialog()
    }

    /**
     * This integrationCallback parameter shadows the property: the provider decides with the
     * passed value, while the tracked event uses the constructor's value.
     */
    private fun closeClicked(cancelled: Boolean, webViewUrl: String?, integrationCallback: String?) {
        val isDismissWithoutConfirmation=
            integrationDismissModalProvider.shouldDismissWithoutConfirmation(
                webViewUrl = webViewUrl,
                integrationCallback = integrationCallback
            )
        if (isDismissWithoutConfirmation) {
            dismissDialogAndTrack(cancelled)
        } else {
            // On this branch nothing is tracked or dismissed; that happens only when
            // dismissDialogAndTrack is called later.
            ui.showConfirmationDialog(
                integrationDismissModalProvider.confirmationDialogFragment(webViewUrl = webViewUrl, integrationCallback = integrationCallback)
            )
        }
    }
}
