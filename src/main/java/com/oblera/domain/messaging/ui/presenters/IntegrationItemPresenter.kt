/*
 * Shows one integration entry in a messaging conversation. It renders the entry's icon and name,
 * keeps it enabled or disabled from the conversation's partner, the stored conversation and the
 * network status, and opens the integration flow when clicked. render must run first, because it
 * sets the lateinit integrationProvider that every other method reads, and it then starts the
 * enable stream and the watch for pending open requests. A click comes from the user or from a
 * matching OpenIntegration emission, and either kind is time-gated. It completes the conversation
 * request when needed, fetches a flow URL and hands that URL to a custom handler or to the
 * integration fragment.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.actions.UpdateConversationRequest
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationClickedEvent
import com.oblera.domain.messaging.tracking.events.IntegrationInputTriggerShownEvent
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationImageButton
import com.oblera.domain.messaging.ui.model.PartnerConversationModelWrapper
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationClickedProvider
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.usecases.GetIntegrationFlowUrl
import com.oblera.domain.messaging.usecases.OpenIntegration
import com.oblera.domain.messaging.usecases.PersistOpenIntegration
import com.oblera.domain.messaging.utils.combineLatest
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class IntegrationItemPresenter(
        private val isNetworkAvailable: IsNetworkAvailable,
        private val getIntegrationContextByName: GetIntegrationContextByName,
        private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
        override val ui: Ui,
        private val highlightViewDataSource: HighlightViewDataSource,
        private val integrationHighlight: IntegrationHighlight,
        private val integrationUi: IntegrationClickUi,
        private val trackerManager: TrackerManager,
        private val generateIntegrationCallbackUrl: GenerateIntegrationCallbackUrl,
        private val integrationIconUrlExtension: String,
        private val loadConversationFromDatabase: LoadConversationFromDatabase,
        private val updateConversationRequest: UpdateConversationRequest,
        private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
        private val conversationRequestPublisher: ConversationRequestPublisher,
        private val area: Int,
        private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
        private val currentTime: TimeProvider,
        private val messagingIntegrationClickedProvider: MessagingIntegrationClickedProvider,
        private val openIntegration: OpenIntegration,
        private val persistOpenIntegration: PersistOpenIntegration,
        override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<IntegrationItemPresenter.Ui> {

    // Set only by render; reading it earlier throws UninitializedPropertyAccessException,
    // including from tracking or click handling.
    private lateinit var integrationProvider: IntegrationProvider
    // Latest request delivered through the publisher callback; while it is still null, the tracked
    // events carry null conversation, item and partner fields.
    private var conversationRequest: ConversationRequest? = null
    // Last enabled state, kept so the trigger-shown event fires only on a change from disabled to
    // enabled: false to true tracks the event, but true to true does not.
    private var isEnabled: Boolean = false
    // Starting at 0, the first click passes whenever currentTime.time is at least the wait time.
    private var lastClickTime: Long = 0

    init {
        // The callback stores each request the publisher hands over, so the tracking calls and the
        // custom click handler read the latest one.
        attachToConversationRequestPublisher(
                conversationRequestPublisher,
                conversationRequest
        ) {
            conversationRequest = it
        }
    }

    // Pushes the icon and name to the ui, then starts the enable stream and the open-request watch
    // for this provider.
    fun render(integrationProviderLocal: IntegrationProvider, context: Context) {
        // Must precede the calls below, because they and their later callbacks all read
        // integrationProvider.
        this.integrationProvider = integrationProviderLocal

        ui.displayIcon(
                this.integrationProvider.iconUrl,
                this.integrationProvider.customClientIcon,
                integrationIconUrlExtension
        )
        ui.setDisplayName(
                this.integrationProvider.title,
                this.integrationProvider.style
        )

        enableOrDisableIntegration()
        checkOpenIntegration(context)
    }

    // Same as the other overload, plus registering the button with highlightViewDataSource under
    // the provider name and notifying the highlight listener once loading is done.
    fun render(integrationProviderLocal: IntegrationProvider, integrationImageButton: IntegrationImageButton, context: Context) {
        render(integrationProviderLocal, context)
        highlightViewDataSource.add(4, this.integrationProvider.name, integrationImageButton)
        integrationHighlight.onIntegrationLoaded()
    }

    // For every conversation request published, it loads the partner and the conversation, drops
    // absent values, and pairs the latest of each. It combines that pair with the network status,
    // so any change in one of them re-evaluates the entry. It is enabled only when the name lookup
    // in the conversation's integrationContextList passes isNull() and the partner is unblocked
    // with the network available. For example, with no context, isUnblock true and the network up,
    // the entry is enabled; if a matching context is present, it is disabled.
    fun enableOrDisableIntegration() {
        executeUseCase(
                ui = this,
                observable = conversationRequestPublisher
                        .conversationRequest()
                        .flatMap { conversationRequest ->
                            loadPartnerFromDatabase
                                    .executeObservable(conversationRequest)
                                    .filter { it.isPresent }
                                    .combineLatest(loadConversationFromDatabase.executeObservable(conversationRequest).filter { it.isPresent }) { partner, conversation ->
                                        PartnerConversationModelWrapper(
                                                partner.get(),
                                                conversation.get()
                                        )
                                    }
                        }
                        .combineLatest(isNetworkAvailable.listenStatus()) { partnerConversationModelWrapper, isNetworkAvailable ->
                            val conversationModel = partnerConversationModelWrapper.conversation
                            val partnerModel = partnerConversationModelWrapper.partner
                            // The !! throws if the network status stream emits null.
                            ItemIntegrations(conversationModel, partnerModel.isUnblock && isNetworkAvailable!!)
                        },
                result = { itemIntegrations ->
                    val hasIntegration = getIntegrationContextByName.execute(
                            integrationProvider.name,
                            itemIntegrations.conversationModel.integrationContextList
                    ).isNull() && itemIntegrations.isUnblockedUserAndAvailableNetwork
                    ui.enable(hasIntegration)
                    if (!isEnabled && hasIntegration) {
                        // Runs before isEnabled is updated, which is what limits it to the
                        // disabled-to-enabled change.
                        trackIntegrationInputTriggerViewPresentedEvent()
                    }
                    isEnabled = hasIntegration
                }
        )
    }

    // Reacts only to OpenIntegration values equal to this provider's name. It clears the persisted
    // request after each one passes, then runs the normal click path, so the time gate applies
    // here too.
    private fun checkOpenIntegration(context: Context) {
        executeUseCase(
                ui = this,
                observable = openIntegration
                        .execute()
                        .filter { it.getOrNull() == integrationProvider.name }
                        .doAfterNext { persistOpenIntegration.clear() },
                result = { onIntegrationClicked(context) }
        )
    }

    // Takes the current conversation request once and makes sure it has item type, item id and
    // partner id. It then opens the flow through
    // showIntegrationFragmentAfterIntegrationFlowValidation; an empty or still incomplete request
    // opens nothing.
    fun onIntegrationClicked(context: Context) {
        // Clicks arriving before the wait time since the last accepted click are ignored
        if (currentTime.time - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            // The highlight notice and click tracking happen on every accepted click, even if the
            // flow never opens.
            integrationHighlight.onIntegrationClicked()
            trackIntegrationClickedEvent()
            executeUseCase(this, SingleExecutor.Parameters(
                    conversationRequestPublisher.conversationRequestSingle()
                            .flatMap { conversationRequestOptional ->
                                // Incomplete requests are completed before the integration is opened
                                conversationRequestOptional.flatMapOptionalSingleIfPresent { conversationRequestInner ->
                                    if (conversationRequestInner.hasItemTypeItemIdAndPartnerId) {
                                        // A request that is already complete is passed on
                                        // unchanged.
                                        Single.just(conversationRequestOptional)
                                    } else {
                                        // Otherwise the completed request from
                                        // updateConversationRequest is wrapped back into an
                                        // Optional, so both branches emit the same type.
                                        updateConversationRequest
                                                .execute(conversationRequestInner)
                                                .map { Optional.of(it) }
                                    }
                                }
                            },
                    result = {
                        it.ifPresent { conv ->
                            if (conv.hasItemTypeItemIdAndPartnerId) {
                                // The check is repeated because the updated request may still lack
                                // fields; the !! assertions rely on it.
                                showIntegrationFragmentAfterIntegrationFlowValidation(context, conv.itemId!!, conv.itemType!!, conv.partnerId!!)
                            }
                        }
                    }
            ))
            // Set once the request is started, not when it finishes, so the wait counts from the
            // accepted click. With a wait of 1000, a click at 5000 is accepted, a click at 5600 is
            // ignored and a click at 6000 is accepted.
            lastClickTime = currentTime.time
        }
    }

    private fun trackIntegrationClickedEvent() {
        // Combines provider details with the latest conversationRequest and marks the event with
        // intentEvent set to true.
        val integrationClickedEvent = IntegrationClickedEvent(
                integrationName = integrationProvider.name,
                area = area,
                integrationTitle = integrationProvider.displayName,
                customClientIcon = integrationProvider.customClientIcon,
                iconUrl = integrationProvider.iconUrl,
                isHtml = integrationProvider.isHtml,
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                intentEvent = true,
                ctaText = integrationProvider.initialCtaText
        )

        trackerManager.trackEvent(integrationClickedEvent)
    }

    private fun trackIntegrationInputTriggerViewPresentedEvent() {
        // Sent from the enable result each time the entry changes from disabled to enabled.
        val integrationInputTriggerViewPresentedEvent = IntegrationInputTriggerShownEvent(
                integrationName = integrationProvider.name,
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                area = area,
                ctaText = integrationProvider.initialCtaText
        )
        trackerManager.trackEvent(integrationInputTriggerViewPresentedEvent)
    }

    // Fetches the flow URL for the item, type, partner and provider name, then builds a callback
    // URL from the name. The "custom" presentation style goes to
    // messagingIntegrationClickedProvider together with the stored conversationRequest; any other
    // style opens the integration fragment. A failure is logged and shown as an auth error.
    private fun showIntegrationFragmentAfterIntegrationFlowValidation(context: Context, itemId: String, itemType: String, partnerId: String) {
        executeUseCase(
                this,
                getIntegrationFlowUrl.execute(itemId, itemType, partnerId, integrationProvider.name),
                result = { integrationFlowUrl ->
                    val callbackUrl = generateIntegrationCallbackUrl.execute(integrationProvider.name)
                    if (integrationProvider.presentationStyle == "custom") {
                        messagingIntegrationClickedProvider.onIntegrationClicked(context,
                                integrationProvider.name,
                                integrationFlowUrl,
                                callbackUrl,
                                conversationRequest
                        )
                    } else {
                        integrationUi.showIntegrationFragment(integrationProvider, integrationProvider.name, integrationFlowUrl, callbackUrl)
                    }
                },
                failure = {
                    Timber.e(it)
                    ui.showIntegrationAuthError()
                }
        )
    }

    // Implementers must provide enable and showIntegrationAuthError, while displayIcon and
    // setDisplayName default to doing nothing.
    interface Ui : Presenter.Ui {
        fun enable(hasIntegration: Boolean)
        fun displayIcon(iconUrl: String?, customClientIcon: Int?, iconUrlExtension: String) {}
        fun setDisplayName(displayName: String, style: String?) {}
        fun showIntegrationAuthError()
    }

    // Both callbacks default to doing nothing, so implementers override only the events they need.
    interface IntegrationHighlight {
        fun onIntegrationLoaded() {}
        fun onIntegrationClicked() {}
    }
}
