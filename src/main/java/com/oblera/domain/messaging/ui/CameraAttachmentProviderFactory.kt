/*
 * Builds a MessagingCameraAttachmentProvider on each call from locator-supplied collaborators (URI
 * provider, authority, temporary files, camera file extension, message generation) and a freshly
 * created PermissionChecker.
 */
package com.oblera.domain.messaging.ui

import com.oblera.domain.messaging.ui.actions.PermissionChecker
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider

internal class CameraAttachmentProviderFactory(
        private val locator: MessagingUIObjectLocator
): () -> MessagingCameraAttachmentProvider {

    override fun invoke(): MessagingCameraAttachmentProvider {
        // Arguments are positional, so their order must match the provider's constructor.
        return MessagingCameraAttachmentProvider(
                locator.provideUriProvider(),
                locator.provideAuthority(),
                locator.provideTemporaryFileProvider(),
                locator.provideFileCameraExtension(),
                locator.provideGenerateMessage(),
                PermissionChecker.create()
        )
    }

}
