/*
 * Drives one integration button, starting with render: it stores the provider, draws the icon and
 * name, starts a flow that keeps enabling or disabling the button, and replays a pending open
 * request as a click. The init block subscribes to ConversationRequestPublisher, and the stored
 * request feeds the tracking events and the custom-style click handler, while the click path asks
 * the publisher again for its own request. A click passes a time throttle, completes the request
 * when item type, item id or partner id are missing, fetches the flow URL, and hands it either to
 * the host app's MessagingIntegrationClickedProvider for presentation style "custom" or to
 * IntegrationClickUi. A failed URL fetch is logged and reported through
 * Ui.showIntegrationAuthError. Every coroutine runs in the presenter's own scope from
 * CoroutineScopePresenter.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationInputTriggerShownEvent
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider.HighlightType
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationContextByName
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationFlowUrl
import com.fenlelia.messaging.core.integration.data.usecase.GetOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration
import com.fenlelia.messaging.core.replybar.data.usecase.HasToShowHighlight
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * One integration provider's button (in the reply bar or an area of the conversation): shows it,
 * enables it while the conversation has no context of this integration and the partner is not
 * blocked, and opens the integration's flow on click.
 */
class IntegrationItemPresenter(
    coroutineContext: CoroutineContext,
    private val getIntegrationContextByName: GetIntegrationContextByName,
    private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
    private val ui: Ui,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val integrationHighlight: IntegrationHighlight,
    private val integrationUi: IntegrationClickUi,
    private val trackerManager: TrackerManager,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val integrationIconUrlExtension: String,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val updateConversationRequest: UpdateConversationRequest,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val area: Int,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val messagingIntegrationClickedProvider: MessagingIntegrationClickedProvider,
    private val openIntegration: GetOpenIntegration,
    private val persistOpenIntegration: PersistOpenIntegration,
    private val hasToShowHighlight: HasToShowHighlight,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Set by render; reading it before render throws UninitializedPropertyAccessException.
     */
    private lateinit var integrationProvider: IntegrationProvider
    /**
     * Read by both tracking events and by the custom click path; while no request has arrived, the
     * ids in those events are null.
     */
    private var conversationRequest: ConversationRequest? = null

    // Last enabled state sent to the ui. It starts false, so the first enable after render is
    // tracked.
    private var isEnabled: Boolean = false
    /**
     * Time of the last click that passed the throttle, in TimeProvider.time units; starting at 0
     * lets the first click through once the current time is at least the wait.
     */
    private var lastClickTime: Long = 0

    init {
        // Keeps the latest request from the publisher; until one arrives it stays null.
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    /**
     * Must run before any other method here, since they all read the provider.
     */
    fun render(integrationProviderLocal: IntegrationProvider, context: Context) {
        // Assigned first because every following step reads it.
        integrationProvider = integrationProviderLocal
        ui.displayIcon(integrationProvider.iconUrl, integrationProvider.customClientIcon, integrationIconUrlExtension)
        // Falls back to the provider's name when it has no display name.
        ui.setDisplayName(integrationProvider.displayName ?: integrationProvider.name, integrationProvider.style)
        // Each call starts one more collector in the presenter scope; collectors started earlier
        // are not cancelled here.
        enableOrDisableIntegration()
        // Runs after the enable flow is launched but does not wait for its first value, and the
        // click path does not check the enabled state.
        checkOpenIntegration(context)
    }

    /**
     * Also registers the view as the integration's highlight target.
     */
    fun render(integrationProviderLocal: IntegrationProvider, context: Context, viewToHighlight: View) {
        // Runs the plain render first, so integrationProvider is set before its name keys the
        // highlight view.
        render(integrationProviderLocal, context)
        highlightViewDataSource.add(HighlightType.INTEGRATION, integrationProvider.name, viewToHighlight)
        // Notified only after the view is registered under the provider's name.
        integrationHighlight.onIntegrationLoaded()
    }

    /**
     * Same as the overload above, with the last two arguments in the other order.
     */
    fun render(integrationProviderLocal: IntegrationProvider, viewToHighlight: View, context: Context) =
        render(integrationProviderLocal, context, viewToHighlight)

    /**
     * Enabled means no context with this provider's name is in the conversation and the partner is
     * unblocked; an existing context or a blocked partner gives false. flatMapLatest drops the
     * previous request's partner and conversation flows when a new request arrives, and nulls are
     * skipped, so nothing is emitted until both have a value.
     */
    private fun enableOrDisableIntegration() {
        // Each change of the request, the partner or the conversation recomputes it.
        conversationRequestPublisher.conversationRequest()
            .flatMapLatest { request ->
                combine(
                    loadPartnerFromDatabase.execute(request).filterNotNull(),
                    loadConversationFromDatabase.execute(request).filterNotNull(),
                ) { partner, conversation ->
                    getIntegrationContextByName.execute(
                        integrationProvider.name,
                        conversation.integrationContextList,
                    ) == null && partner.isUnblock
                }
            }
            .onEach { isEnabledNow ->
                ui.enable(isEnabledNow)
                // Tracked only on the change from disabled to enabled.
                if (!isEnabled && isEnabledNow) {
                    trackIntegrationInputTriggerShownEvent()
                }
                // Stored after the check, so the next value is compared with this one; for example
                // false, true, true tracks once, while false, true, false, true tracks twice.
                isEnabled = isEnabledNow
            }
            .launchIn(this)
    }

    // A pending open request for this provider's name is handled as if the user had clicked;
    // it is cleared so it is not handled twice.
    private fun checkOpenIntegration(context: Context) {
        // A null or another provider's name leaves the stored value untouched, so the matching
        // button can still pick it up.
        if (openIntegration.execute() == integrationProvider.name) {
            persistOpenIntegration.clear()
            onIntegrationClicked(context)
        }
    }

    /**
     * Opens the integration for the current conversation. A click that arrives before the wait
     * time since the last accepted click is dropped.
     */
    fun onIntegrationClicked(context: Context) {
        // Example: wait 1000, last accepted click at 5000; a click at 5600 gives 600 < 1000 and
        // returns, a click at 6000 gives 1000 and passes. Dropped clicks do not move
        // lastClickTime.
        if (currentTime.time - lastClickTime < timeToWaitBeforeEnableClickingInMilliseconds) return
        integrationHighlight.onIntegrationClicked()
        // Tracked before the request is resolved, so a click that later opens nothing still
        // counts; the event reads the stored field, not the request fetched below.
        trackIntegrationClickedEvent()
        launch {
            // A null answer ends the click with nothing shown.
            val request = conversationRequestPublisher.conversationRequestSuspend() ?: return@launch
            // Incomplete requests are completed before the integration is opened.
            val completeRequest = if (request.hasItemTypeItemIdAndPartnerId) {
                request
            } else {
                // A thrown error is logged and ends the click; the user sees no message in that
                // case.
                runCatching { updateConversationRequest.execute(request) }
                    .onFailure { Timber.tag("MESSAGING_TAG").e(it) }
                    .getOrNull() ?: return@launch
            }
            // Checked again on the updated request; when it is still false, nothing opens and no
            // error is shown.
            if (completeRequest.hasItemTypeItemIdAndPartnerId) {
                showIntegrationFragmentAfterIntegrationFlowValidation(
                    context,
                    completeRequest.itemId!!,
                    completeRequest.itemType!!,
                    completeRequest.partnerId!!,
                )
            }
        }
        // Set as soon as the coroutine is launched, not when it ends, so the wait counts from the
        // click even while the flow URL is still loading.
        lastClickTime = currentTime.time
    }

    /**
     * Shows the highlight on the integration's view once the conversation allows it.
     */
    fun checkIfShouldShowHighlight() {
        launch {
            // Only the first value is read, so a later change does not show the highlight until
            // this method is called again.
            if (hasToShowHighlight.execute().first()) {
                // A null pair or a null view shows nothing.
                highlightViewDataSource.highlightViewStylePair()?.let { (view, style) ->
                    if (view != null) {
                        integrationHighlight.showHighlight(view, style)
                    }
                }
            }
        }
    }

    fun onHighlightClosed() {
        persistHighlightWhenClosed.execute()
    }

    private suspend fun showIntegrationFragmentAfterIntegrationFlowValidation(
        context: Context,
        itemId: String,
        itemType: String,
        partnerId: String,
    ) {
        // Runs inside the click coroutine; a failed fetch is handled by onFailure below instead of
        // being thrown.
        getIntegrationFlowUrl.execute(itemId, itemType, partnerId, integrationProvider.name)
            .onSuccess { integrationFlowUrl ->
                val callbackUrl = generateCallbackUrl(integrationProvider.name)
                // Only the exact string "custom" goes to the host app; any other style, null
                // included, opens the SDK fragment. The custom path passes the stored request
                // field, which can differ from the request used for the URL.
                if (integrationProvider.presentationStyle == "custom") {
                    messagingIntegrationClickedProvider.onIntegrationClicked(
                        context,
                        integrationProvider.name,
                        integrationFlowUrl,
                        callbackUrl,
                        conversationRequest,
                    )
                } else {
                    // No action label is passed, so the fragment gets the default null.
                    integrationUi.showIntegrationFragment(
                        integrationProvider,
                        integrationProvider.name,
                        integrationFlowUrl,
                        callbackUrl,
                    )
                }
            }
            .onFailure {
                Timber.tag("MESSAGING_TAG").e(it)
                // Reported through Ui, not through IntegrationClickUi, although both declare
                // showIntegrationAuthError.
                ui.showIntegrationAuthError()
            }
    }

    /**
     * Ids come from the stored request field and are null while none has arrived; isTrigger is
     * true for every click from this button.
     */
    private fun trackIntegrationClickedEvent() {
        trackerManager.trackEvent(
            IntegrationClickedEvent(
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationName = integrationProvider.name,
                area = area,
                integrationLabel = integrationProvider.displayName,
                customIcon = integrationProvider.customClientIcon,
                iconUrl = integrationProvider.iconUrl,
                isHtml = integrationProvider.isHtml,
                clickToActionLabel = integrationProvider.initialCtaText,
                isTrigger = true,
            ),
        )
    }

    /**
     * Same request fields as the click event, without the label, icon and html values.
     */
    private fun trackIntegrationInputTriggerShownEvent() {
        trackerManager.trackEvent(
            IntegrationInputTriggerShownEvent(
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationName = integrationProvider.name,
                area = area,
                clickToActionLabel = integrationProvider.initialCtaText,
            ),
        )
    }

    /**
     * enable receives every value of the enable flow, repeats included.
     */
    interface Ui {
        fun enable(enable: Boolean)

        /**
         * Defaults do nothing, so a ui may skip icon and name display.
         */
        fun displayIcon(iconUrl: String?, customIcon: Int?, iconUrlExtension: String) {}
        fun setDisplayName(displayName: String, style: String?) {}
        fun showIntegrationAuthError()
    }

    /**
     * This presenter calls onIntegrationLoaded after a render with a view, onIntegrationClicked on
     * each click that passes the throttle, and showHighlight from checkIfShouldShowHighlight.
     */
    interface IntegrationHighlight {
        /**
         * Defaults do nothing, so implementations override only the callbacks they need.
         */
        fun onIntegrationLoaded() {}
        fun onIntegrationClicked() {}
        fun showHighlight(viewToHighlight: View, style: Int?) {}
        fun hideHighlightIfShown() {}
    }
}
