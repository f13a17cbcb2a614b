/*
 * Drives the reply bar's attachment options and highlight. On initialize, when attachments are
 * active, it loads the configuration in a coroutine, maps it to attachment providers, stores them
 * with their types, then tells the Ui which icons to enable. A click on a type hides the
 * highlight, sends a tracking event and hands the matching provider to the Ui for permission
 * checks. Permission results come back by request code and open the matching providers'
 * activities.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.os.Bundle
import android.view.View
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.attachment.ui.AttachmentType
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ReplyBarActionClickedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider.HighlightType
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.replybar.data.usecase.ListAttachmentMapper
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

@Mockable
open class ReplyBarPresenter(
    coroutineContext: CoroutineContext,
    private val configuration: GetConfiguration,
    private val isActiveSendMessageAttachments: Boolean,
    private val listAttachmentMapper: ListAttachmentMapper,
    private val permissionResolver: PermissionResolver,
    private val filteredProviders: MutableList<AttachmentProvider>,
    private val trackerManager: TrackerManager,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val ui: Ui
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Types of the providers in filteredProviders, refilled together with it after each successful
     * load and read to decide which icons are enabled.
     */
    private val attachmentTypes: MutableList<Int> = mutableListOf()

    override fun initialize(savedState: Bundle?) {
        initializeProviders()
    }

    private fun initializeProviders() {
        // When attachments are inactive nothing loads, so filteredProviders keeps its constructor
        // contents and the Ui gets no icon updates from here.
        if (isActiveSendMessageAttachments) {
            launch {
                configuration.execute().map {
                    listAttachmentMapper.map(it)
                }.onSuccess { providers ->
                    filteredProviders.clear()
                    attachmentTypes.clear()
                    // An empty mapped list leaves both lists empty, so every icon check below gets
                    // false.
                    if (providers.isNotEmpty()) {
                        filteredProviders.addAll(providers)
                    }

                    // Built from filteredProviders rather than the mapped result, so the types
                    // always match the stored providers.
                    attachmentTypes.addAll(filteredProviders.map { it.type })
                    verifyAttachmentProviders()
                }.onFailure {
                    // On failure nothing has been cleared yet, so the previous providers and icon
                    // states stay as they were.
                    Timber.tag("MESSAGING_TAG").e(it, " initializeProviders: fail the call to get the configuration")
                }
            }
        }
    }

    // Attachment types: 0 pictures, 1 documents, 2 location, 3 camera
    private fun verifyAttachmentProviders() {
        ui.run {
            serverEnablePicturesIcon(attachmentTypes.contains(0))
            serverEnableDocumentsIcon(attachmentTypes.contains(1))
            serverEnableCameraIcon(attachmentTypes.contains(3))
            serverEnableLocation(attachmentTypes.contains(2))
            validateAttachmentOptionsButton()
        }
    }

    fun attachmentTypeClick(@AttachmentType attachmentType: Int) {
        ui.hideHighlightIfShown()
        trackReplyBarActionClicked(attachmentType)
        // Only the first provider with the clicked type is used; if none matches, the click is
        // still tracked but nothing opens.
        filteredProviders.firstOrNull { attachmentType == it.type }?.let { provider ->
            ui.validatePermissionsAndOpen(provider, permissionResolver)
        }
    }

    private fun trackReplyBarActionClicked(@AttachmentType attachmentType: Int) {
        // Maps the attachment type to the tracking action type, -1 when unknown
        val type = when (attachmentType) {
            // For example a documents click (1) is tracked as action 1, while a location click (2)
            // is tracked as action 0.
            0 -> 2
            1 -> 1
            2 -> 0
            3 -> 3
            else -> -1
        }
        val event = ReplyBarActionClickedEvent(status = 6, actionItem = type)
        trackerManager.trackEvent(event)
    }

    fun onHighlightClosed() {
        persistHighlightWhenClosed.execute()
    }

    fun onAllPermissionsGranted(requestCode: Int) {
        // Every provider with this request code is opened, not just the first.
        filteredProviders.filter { it.requestCode == requestCode }.forEach {
            ui.openIntentActivity(it)
        }
    }

    fun onLocationPermissionsNotGranted(requestCode: Int) {
        // Even without the permission, location providers (type 2) with this request code are
        // still opened.
        filteredProviders.filter { it.requestCode == requestCode && it.type == 2 }
            .forEach {
                ui.openIntentActivity(it)
            }
    }

    /**
     * Type of the first provider with this request code, or -1 when no provider has it.
     */
    fun getAttachmentProviderType(requestCode: Int): Int =
        filteredProviders.filter {
            it.requestCode == requestCode
        }.map { it.type }.firstOrNull() ?: -1

    fun addViewToHighlightDataSource(@HighlightType type: Int, view: View) {
        // The view is stored only if it matches the current highlight's type.
        highlightViewDataSource.add(type, view)
    }

    /**
     * Members with empty default bodies are optional; the pictures and documents toggles,
     * openIntentActivity and validatePermissionsAndOpen must be implemented.
     */
    interface Ui {
        fun serverEnablePicturesIcon(enable: Boolean)
        fun serverEnableDocumentsIcon(enable: Boolean)
        fun serverEnableCameraIcon(enable: Boolean) {}
        fun serverEnableLocation(enable: Boolean) {}
        fun validateAttachmentOptionsButton() {}
        fun hideHighlightIfShown() {}
        fun openIntentActivity(attachmentProvider: AttachmentProvider)

        fun validatePermissionsAndOpen(
            attachmentProvider: AttachmentProvider,
            permissionResolver: PermissionResolver
        )
    }
}
