/*
 * Drives a messaging reply bar. It loads attachment providers from configuration and switches the
 * matching Ui icons on or off. It opens a chosen provider after permission checks, and it shows or
 * hides a highlight over a registered view. Configuration results go through the attachment mapper
 * into the shared filteredProviders and attachmentTypes lists. The dialog builder, click handlers
 * and permission callbacks later read those lists, so until initialize delivers a result they hold
 * the constructor list. Attachment clicks and highlight shown or hidden events go to the tracker,
 * with conversation details added when the publisher supplies a request.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.domain.messaging.MessagingException
import com.oblera.domain.messaging.PermissionResolver
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.GetConfiguration
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.HighlightHiddenEvent
import com.oblera.domain.messaging.tracking.events.HighlightShownEvent
import com.oblera.domain.messaging.tracking.events.ReplyBarActionClickedEvent
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.usecases.HasToShowHighlight
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

@Mockable
open class ReplyBarPresenter(
    private val configuration: GetConfiguration,
    private val isActiveSendMessageAttachments: Boolean,
    private val listAttachmentMapper: ListAttachmentMapper,
    private val permissionResolver: PermissionResolver,
    private val filteredProviders: MutableList<AttachmentProvider>,
    private val trackerManager: TrackerManager,
    private val hasToShowHighlight: HasToShowHighlight,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<ReplyBarPresenter.Ui> {

    /**
     * Holds the type of each current provider and is refilled together with filteredProviders on
     * each configuration result; verifyAttachmentProviders reads only this list.
     */
    private val attachmentTypes = mutableListOf<Int>()

    /**
     * Builds a dialog with one option per provider whose type is 0 to 3, in the order of
     * filteredProviders. When no provider passes, the builder comes back with no items set.
     */
    fun provideFormAlertDialogBuilder(context: Context): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(context)
        // Attachment types: 0 pictures, 1 documents, 2 location, 3 camera
        val sortedProviders = filteredProviders.asSequence().filter {
            it.type == 3 ||
                it.type == 1 ||
                it.type == 0 ||
                it.type == 2
        }
        // The sequence is lazy, so provideOptionToDisplay first runs here, once for each kept
        // provider.
        val items = sortedProviders.map { it.provideOptionToDisplay(context) }.toList()
        val itemsArray = items.toTypedArray()
        if (itemsArray.isNotEmpty()) {
            // The picked label is matched back to a provider by calling provideOptionToDisplay
            // again, so when two providers share a label the first one in filteredProviders is
            // opened.
            builder.setItems(itemsArray) { _, which ->
                filteredProviders.find { it.provideOptionToDisplay(context) == itemsArray[which] }?.let {
                    ui.validatePermissionsAndOpen(it, permissionResolver)
                }
            }
        }
        return builder
    }

    override fun terminate() {
        super.terminate()
    }

    override fun initialize(savedState: Bundle?) {
        initializeProviders()
    }

    private fun initializeProviders() {
        // When attachments are switched off, no configuration call is made, so filteredProviders
        // keeps its constructor contents and no icon is toggled.
        if (isActiveSendMessageAttachments) {
            val observable = configuration.execute().map(listAttachmentMapper)
            // Errors are only logged, so the lists and icons stay as they were.
            val onError = Consumer<Throwable> {
                Timber.tag("MESSAGING_TAG").e(it, " initializeProviders: fail the call to get the configuration")
            }
            val onSuccess = Consumer<List<AttachmentProvider>> {
                // Both lists are cleared first so a repeated emission replaces rather than
                // appends; an empty result leaves both empty and disables every icon.
                this.filteredProviders.clear()
                this.attachmentTypes.clear()
                if (it.isNotEmpty()) {
                    this.filteredProviders.addAll(it)
                }
                // attachmentTypes is derived from the refilled filteredProviders, so the two lists
                // stay in step.
                this.attachmentTypes.addAll(this.filteredProviders.map { it.type })
                this.verifyAttachmentProviders()
            }
            // Runs the mapped observable with the presenter's execution context and disposables;
            // onSuccess runs again for each emission.
            executeUseCase(this, ObservableExecutor.Parameters.Builder(observable, onError, onSuccess))
        }
    }

    /**
     * Each icon is enabled only when its type is in attachmentTypes. For example, types [0, 3]
     * enable pictures and camera and disable documents and location.
     * validateAttachmentOptionsButton runs after all four toggles.
     */
    private fun verifyAttachmentProviders() {
        ui.serverEnablePicturesIcon(attachmentTypes.contains(0))
        ui.serverEnableDocumentsIcon(attachmentTypes.contains(1))
        ui.serverEnableCameraIcon(attachmentTypes.contains(3))
        ui.serverEnableLocation(attachmentTypes.contains(2))
        ui.validateAttachmentOptionsButton()
    }

    /**
     * Hides any highlight and tracks the click before opening. A type with no matching provider is
     * still tracked but opens nothing.
     */
    fun attachmentTypeClick(attachmentType: Int) {
        ui.hideHighlightIfShown()
        trackReplyBarActionClicked(attachmentType)
        filteredProviders.find { it.type == attachmentType }?.let { ui.validatePermissionsAndOpen(it, permissionResolver) }
    }

    private fun trackReplyBarActionClicked(attachmentType: Int) {
        // Maps the attachment type to the content type reported in the tracking event
        val actionType = when (attachmentType) {
            0 -> 2
            1 -> 1
            2 -> 0
            3 -> 3
            else -> -1
        }
        val event = ReplyBarActionClickedEvent(status = 6, contentType = actionType)
        trackerManager.trackEvent(event)
    }

    /**
     * Every integration update re-checks whether the highlight should show.
     */
    fun updateIntegrations(integrationProviderList: List<IntegrationProvider>) {
        ui.serverEnableIntegrations(integrationProviderList)
        checkIfShouldShowHighlight()
    }

    fun checkIfShouldShowHighlight() {
        // When the highlight should show, tracking and display happen only if the data source
        // returns a non-null pair with a non-null view; otherwise nothing is shown or tracked.
        val onSuccess: (Boolean) -> Unit = { shouldShow ->
            if (shouldShow) {
                val pair = highlightViewDataSource.highlightViewStylePair()
                pair?.first?.let {
                    trackHighlightShownEvent()
                    ui.showHighlight(it, pair.second)
                }
            } else {
                ui.hideHighlightIfShown()
            }
        }
        executeUseCase(this, hasToShowHighlight.execute(), onSuccess)
    }

    /**
     * Tracks the hide first, then runs the persist use case without a result callback.
     */
    fun onHighlightClosed() {
        trackHighlightHiddenEvent()
        executeUseCase(this, persistHighlightWhenClosed.execute())
    }

    private fun trackHighlightShownEvent() {
        // If the conversation request fails, the event is still sent, carrying only the view type
        // and status.
        val onError: (Throwable) -> Unit = {
            trackerManager.trackEvent(
                HighlightShownEvent.Builder()
                    .viewType(highlightViewDataSource.highlightViewType())
                    .status(6)
                    .build()
            )
        }

        // Without a conversation request only the view type is set; with one, the item,
        // conversation and partner fields are added.
        val onSuccess: (Optional<ConversationRequest>) -> Unit = { optional ->
            val builder = HighlightShownEvent.Builder().viewType(highlightViewDataSource.highlightViewType())

            if (optional.isPresent) {
                val conversationRequest = optional.get()
                builder.itemId(conversationRequest.itemId)
                    .itemType(conversationRequest.itemType)
                    .conversationId(conversationRequest.conversationId)
                    .partnerId(conversationRequest.partnerId)
            }

            trackerManager.trackEvent(builder.build())
        }

        // conversationRequestSingle is called anew on each tracking call, and the Single goes
        // through the same executeUseCase path as the other use cases.
        val parameters = SingleExecutor.Parameters(
            conversationRequestPublisher.conversationRequestSingle(),
            onError,
            onSuccess
        )
        executeUseCase(this, parameters)
    }

    private fun trackHighlightHiddenEvent() {
        val onError: (Throwable) -> Unit = {
            trackerManager.trackEvent(
                HighlightHiddenEvent.Builder()
                    .viewType(highlightViewDataSource.highlightViewType())
                    .status(6)
                    .build()
            )
        }

        // Adds the same enrichment as the shown event, and status 6 is set on both the success and
        // error paths.
        val onSuccess: (Optional<ConversationRequest>) -> Unit = { optional ->
            val builder = HighlightHiddenEvent.Builder().viewType(highlightViewDataSource.highlightViewType())

            if (optional.isPresent) {
                val conversationRequest = optional.get()
                builder.itemId(conversationRequest.itemId)
                    .itemType(conversationRequest.itemType)
                    .conversationId(conversationRequest.conversationId)
                    .partnerId(conversationRequest.partnerId)
            }

            trackerManager.trackEvent(builder.status(6).build())
        }

        val parameters = SingleExecutor.Parameters(
            conversationRequestPublisher.conversationRequestSingle(),
            onError,
            onSuccess
        )
        executeUseCase(this, parameters)
    }

    fun onActivityResult(requestCode: Int, data: Intent?, context: Context) {
        filteredProviders.filter { it.requestCode == requestCode }.forEach { _ ->
        }
    }

    /**
     * Opens every provider sharing the request code, not only the first.
     */
    fun onAllPermissionsGranted(requestCode: Int) {
        filteredProviders.filter { it.requestCode == requestCode }.forEach {
            ui.openIntentActivity(it)
        }
    }

    /**
     * After a location denial, only type 2 providers with this request code are opened; other
     * providers with the same code open nothing.
     */
    fun onLocationPermissionsNotGranted(requestCode: Int) {
        filteredProviders.filter { it.requestCode == requestCode && it.type == 2 }
            .forEach {
                ui.openIntentActivity(it)
            }
    }

    /**
     * Gives the type of the first provider with this request code, or -1 when none matches or the
     * list is empty.
     */
    fun getAttachmentProviderType(requestCode: Int) = filteredProviders.filter { it.requestCode == requestCode }
        .map { it.type }
        .firstOrNull() ?: -1

    /**
     * Passes the view to the data source, which is what checkIfShouldShowHighlight later asks for
     * a view and style.
     */
    fun addViewToHighlightDataSource(type: Int, view: View) {
        highlightViewDataSource.add(type, view)
    }

    /**
     * The members with empty default bodies may be left out by implementers.
     * validatePermissionsAndOpen, onAttachmentValidated, openIntentActivity, setAttachmentPath,
     * showError and the pictures and documents toggles must be implemented.
     */
    interface Ui : Presenter.Ui {

        fun validatePermissionsAndOpen(attachmentProvider: AttachmentProvider, permissionResolver: PermissionResolver)
        fun onAttachmentValidated()
        fun openIntentActivity(attachmentProvider: AttachmentProvider)
        fun setAttachmentPath(attachmentPath: String)
        fun serverEnableDocumentsIcon(enable: Boolean)
        fun serverEnablePicturesIcon(enable: Boolean)

        /**
         * A no-op by default, so a Ui that leaves this out ignores the camera setting from
         * verifyAttachmentProviders.
         */
        fun serverEnableCameraIcon(enable: Boolean) {}

        fun serverEnableLocation(enable: Boolean) {}

        fun validateAttachmentOptionsButton() {}
        fun serverEnableIntegrations(integrationProviderList: List<IntegrationProvider>) {}
        fun hideHighlightIfShown() {}
        /**
         * style comes from the second value of the data source pair and may be null.
         */
        fun showHighlight(viewToHighlight: View, style: Int?) {}
        fun showError(exception: MessagingException)
    }
}
