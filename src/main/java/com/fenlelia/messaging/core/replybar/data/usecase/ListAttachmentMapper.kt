package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.model.Configuration

/**
 * The attachment providers that the reply bar offers for the server's configuration: camera and
 * pictures when it supports images, documents when it supports documents, and the default ones
 * (location) always.
 */
class ListAttachmentMapper(
    private val cameraAttachmentProvider: AttachmentProvider,
    private val pictureAttachmentProvider: AttachmentProvider,
    private val documentAttachmentProvider: AttachmentProvider,
    private val defaultAttachmentProviders: List<AttachmentProvider>,
) {

    fun map(configuration: Configuration): List<AttachmentProvider> {
        val providers = mutableListOf<AttachmentProvider>()
        if (configuration.isSupportImages) {
            providers.add(pictureAttachmentProvider)
            providers.add(cameraAttachmentProvider)
        }
        if (configuration.isSupportDocuments) {
            providers.add(documentAttachmentProvider)
        }
        providers.addAll(defaultAttachmentProviders)
        return providers
    }
}
