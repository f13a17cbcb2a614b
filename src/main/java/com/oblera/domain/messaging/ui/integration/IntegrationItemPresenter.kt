/*
 * Presents one integration entry in a conversation: it shows the entry's icon and name and
 * switches it on or off from the current partner and conversation. A click turns into an
 * integration flow URL, which is handed to a custom handler or to an integration fragment. render
 * must run first, because it sets integrationProvider, and every stream, filter and tracking call
 * reads that field. The conversation request is kept up to date from the publisher through a
 * subscription made in init. A pending open request whose name matches this provider takes the
 * same throttled click path as a real tap.
 */
package com.oblera.domain.messaging.ui.integration

import android.content.Context
import android.view.View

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
import com.oblera.domain.messaging.ui.actions.GenerateCallbackUrl
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.usecases.GetIntegrationFlowUrl
import com.oblera.domain.messaging.usecases.HasToShowHighlight
import com.oblera.domain.messaging.usecases.OpenIntegration
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed
import com.oblera.domain.messaging.usecases.PersistOpenIntegration
import com.oblera.domain.messaging.utils.PartnerConversationModelWrapper
import com.oblera.domain.messaging.utils.combineLatest
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * area is copied into both tracking events. timeToWaitBeforeEnableClickingInMilliseconds is the
 * minimum gap between two handled clicks, measured with currentTime.
 */
class IntegrationItemPresenter(
    private val getIntegrationContextByName: GetIntegrationContextByName,
    private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
    override val ui: Ui,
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
    private val openIntegration: OpenIntegration,
    private val persistOpenIntegration: PersistOpenIntegration,
    private val hasToShowHighlight: HasToShowHighlight,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<IntegrationItemPresenter.Ui> {

    // Holds the latest request from the publisher and is null until the first emission, so
    // tracking events sent before that carry null ids.
    private var conversationRequest: ConversationRequest? = null
    // Reading this before render has assigned it throws UninitializedPropertyAccessException, and
    // that includes the callbacks of the streams render starts.
    private lateinit var integrationProvider: IntegrationProvider
    // Holds the last computed enabled state, so the input-trigger event fires only when the state
    // goes from false to true.
    private var isEnabled = false
    // Starting at 0, the first click passes as soon as getTime() is at least the wait time.
    private var lastClickTime = 0L

    init {
        // The current field value is passed here, which is still null at construction, and every
        // later emission overwrites the field.
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    override fun terminate() {
        super.terminate()
    }

    fun render(
        integrationProviderLocal: IntegrationProvider,
        context: Context,
        viewToHighlight: View
    ) {
        // Assigned before anything else, because the calls below and their asynchronous callbacks
        // read integrationProvider.
        this.integrationProvider = integrationProviderLocal

        with(integrationProvider) {
            ui.displayIcon(iconUrl, customClientIcon, integrationIconUrlExtension)
            ui.setDisplayName(integrationProvider.title, integrationProvider.style)
        }

        // Each render call starts fresh subscriptions for the enabled state and for pending open
        // requests, and earlier ones are not cancelled here.
        enableOrDisableIntegration()
        checkOpenIntegration(context)

        // The view is registered under the provider's name with the highlight data source, which
        // checkIfShouldShowHighlight later asks for a view and style.
        highlightViewDataSource.add(4, integrationProvider.name, viewToHighlight)
        integrationHighlight.onIntegrationLoaded()
    }

    // Overload that uses the image button itself as the view to highlight.
    fun render(
        integrationProviderLocal: IntegrationProvider,
        integrationImageButton: IntegrationImageButton,
        context: Context
    ) {
        render(integrationProviderLocal, context, integrationImageButton)
    }

    // Only showIntegrationAuthError and enable must be implemented, and the other callbacks
    // default to doing nothing.
    interface Ui : Presenter.Ui {
        fun showIntegrationAuthError()
        fun enable(enable: Boolean)
        fun displayIcon(
            iconUrl: String?,
            customIcon: Int?,
            iconUrlExtension: String
        ) {}
        fun setDisplayName(displayName: String, style: String?) {}
        fun showHighlight(viewToHighlight: View, style: Int?) {}
        fun hideHighlightIfShown() {}
    }

    // Both callbacks default to no-ops, so implementers override only the ones they need.
    interface IntegrationHighlight {
        fun onIntegrationLoaded() {

        }

        fun onIntegrationClicked() {

        }
    }

    fun enableOrDisableIntegration() {
        // flatMap, unlike switchMap, keeps the inner streams of earlier requests subscribed, so
        // their values still reach the handler below.
        val observable = conversationRequestPublisher.conversationRequest()
            .flatMap {
                // Emissions without a value are dropped, so nothing is combined until a partner and
                // a conversation are loaded. After that, a new value from either source emits again.
                combineLatest(
                    loadPartnerFromDatabase.executeObservable(it).filter { it.isPresent },
                    loadConversationFromDatabase.executeObservable(it).filter { it.isPresent }
                ) { partner, conversation ->
                    PartnerConversationModelWrapper(partner.get(), conversation.get())
                }
            }
            .map { ItemIntegrations(it.conversation, it.partner.isUnblock) }

        // The entry is enabled only when this provider has no context in the conversation's
        // integration context list and the item reports an unblocked user with available network.
        // When a context is found, the entry is disabled whatever else is true.
        executeUseCase(observable) {
            val shouldBeEnabled =
                getIntegrationContextByName.execute(integrationProvider.name, it.conversationModel.integrationContextList)
                    .isNull() && it.isUnblockedUserAndAvailableNetwork()

            ui.enable(shouldBeEnabled)

            // For example, the results false, true, true, false, true send the shown event twice,
            // once at each rise from false to true.
            if (!isEnabled && shouldBeEnabled) {
                trackIntegrationInputTriggerViewPresentedEvent()
            }

            isEnabled = shouldBeEnabled
        }
    }

    private fun checkOpenIntegration(context: Context) {
        // Only open requests for this provider's name pass. The persisted request is cleared after
        // each passing emission has been delivered to the handler.
        val observable = openIntegration.execute()
            .filter { it.orNull == integrationProvider.name }
            .doAfterNext { persistOpenIntegration.clear() }

        executeUseCase(observable) {
            onIntegrationClicked(context)
        }
    }

    // With a 1000 ms wait and a last handled click at 5000, a click at 5600 is dropped and a click
    // at 6000 is handled.
    fun onIntegrationClicked(context: Context) {
        // Clicks arriving before the wait time has elapsed since the last handled click are ignored
        if (currentTime.getTime() - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            integrationHighlight.onIntegrationClicked()
            trackIntegrationClickedEvent()

            // A request that already has item type, item id and partner id is passed on unchanged.
            // Otherwise updateConversationRequest is run on it and its result is wrapped in an
            // Optional.
            val single = conversationRequestPublisher.conversationRequestSingle()
                .flatMap { optional ->
                    optional.flatMapOptionalSingleIfPresent {
                        if (it.hasItemTypeItemIdAndPartnerId) {
                            Single.just(optional)
                        } else {
                            updateConversationRequest.execute(it).map { Optional.of(it) }
                        }
                    }
                }

            executeUseCase(SingleExecutor.Parameters(single, onSuccess = {
                it.ifPresent {
                    // The fields are checked again because an updated request may still lack them.
                    // The !! calls below depend on this check.
                    if (it.hasItemTypeItemIdAndPartnerId) {
                        showIntegrationFragmentAfterIntegrationFlowValidation(
                            context,
                            it.itemId!!,
                            it.itemType!!,
                            it.partnerId!!
                        )
                    }
                }
            }))
            // The time is recorded when the click is accepted, not when the asynchronous work
            // finishes, so the wait starts at the tap.
            lastClickTime = currentTime.getTime()
        }
    }

    private fun trackIntegrationClickedEvent() {
        // Ids come from the cached conversationRequest field, not from the request resolved during
        // the click, and isFromInputTrigger is always true.
        trackerManager.trackEvent(
            IntegrationClickedEvent(
                conversationType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                conversationId = conversationRequest?.conversationId,
                partnerId = conversationRequest?.partnerId,
                integrationName = integrationProvider.name,
                customClientIcon = integrationProvider.customClientIcon,
                iconUrl = integrationProvider.iconUrl,
                isIntegrationCustom = integrationProvider.isHtml,
                area = area,
                integrationTitle = integrationProvider.displayName,
                initialCtaText = integrationProvider.initialCtaText,
                isFromInputTrigger = true
            )
        )
    }

    private fun trackIntegrationInputTriggerViewPresentedEvent() {
        trackerManager.trackEvent(
            IntegrationInputTriggerShownEvent(
                conversationType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                conversationId = conversationRequest?.conversationId,
                partnerId = conversationRequest?.partnerId,
                integrationName = integrationProvider.name,
                area = area,
                initialCtaText = integrationProvider.initialCtaText
            )
        )
    }

    // Fetches the flow URL for the item and provider and routes it by presentation style. A
    // failure is logged and reported to the ui as an auth error.
    private fun showIntegrationFragmentAfterIntegrationFlowValidation(
        context: Context,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        executeUseCase(
            getIntegrationFlowUrl.execute(itemId, itemType, partnerId, integrationProvider.name),
            onSuccess = {
                val callbackUrl = generateCallbackUrl(integrationProvider.name)
                if (integrationProvider.presentationStyle == "custom") {
                    // The "custom" style goes to the external click provider, which also receives
                    // the cached conversation request.
                    messagingIntegrationClickedProvider.onIntegrationClicked(
                        context,
                        integrationProvider.name,
                        it,
                        callbackUrl,
                        conversationRequest
                    )
                } else {
                    // Every other presentation style, including a null one, opens the integration
                    // fragment with the fetched URL and the callback URL.
                    integrationUi.showIntegrationFragment(
                        integrationProvider,
                        integrationProvider.name,
                        it,
                        callbackUrl
                    )
                }
            },
            onError = {
                Timber.tag("MESSAGING_TAG").e(it)
                this.ui.showIntegrationAuthError()
            }
        )
    }

    // The highlight is shown only when the data source returns a pair whose view is not null, and
    // the second element of the pair is passed as the style. A false result hides any highlight
    // that is already shown.
    fun checkIfShouldShowHighlight() {
        executeUseCase(hasToShowHighlight.execute()) { shouldShow ->
            if (shouldShow) {
                highlightViewDataSource.highlightViewStylePair()?.let {
                    it.first?.also { view ->
                        ui.showHighlight(view, it.second)
                    }
                }
            } else {
                ui.hideHighlightIfShown()
            }
        }
    }

    fun onHighlightClosed() {
        // Only stores that the highlight was closed, and nothing is updated on the ui afterwards.
        executeUseCase(persistHighlightWhenClosed.execute())
    }
}
