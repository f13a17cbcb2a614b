/*
 * Acts as a no-argument function that builds a new MessagingCameraAttachmentProvider on each call,
 * taking all five constructor arguments from the given MessagingUIObjectLocator.
 */
package com.fenlelia.messaging.core.common.ui

import com.fenlelia.messaging.core.attachment.ui.MessagingCameraAttachmentProvider

internal class CameraAttachmentProviderFactory(private val locator: MessagingUIObjectLocator) :
    () -> MessagingCameraAttachmentProvider {
    override fun invoke(): MessagingCameraAttachmentProvider {
        return MessagingCameraAttachmentProvider(
            locator.provideUriProvider(),
            locator.provideAuthority(),
            locator.provideTemporaryFileProvider(),
            locator.provideFileCameraExtension(),
            locator.provideGenerateMessage()
        )
    }
}
