/*
 * Turns a message's attachments into image items for display, capped at a limit, with the last
 * shown item carrying the count of hidden ones.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.attachment.data.model.Attachment

object ImageAttachmentItemBuilder {
    /**
     * A negative attachmentsLimit makes take throw, and a limit of zero gives an empty list.
     */
    fun build(
        attachments: List<Attachment>,
        attachmentsLimit: Int,
        messageHasText: Boolean,
        messageIsDirectionIn: Boolean,
        messageIsSameGroup: Boolean
    ): List<ImageAttachmentItem> =
        attachments
            .asSequence()
            .take(attachmentsLimit)
            .mapIndexed { index, attachment ->
                val id = attachment.id
                // Attachment status codes: 1 = loading, 3 = download error, 4 = tap to download
                val isLoading = attachment.status == 1
                val isError = attachment.status == 3
                val isTapToDownload = attachment.status == 4
                val imageFile = attachment.orGenerateFile
                // Only the item at the last slot gets the overflow; e.g. 6 attachments with limit
                // 4 give index 3 a count of 2 and every other item 0, and with 2 attachments and
                // limit 4 no item reaches index 3.
                val extraImagesCount =
                    if (index == attachmentsLimit - 1) (attachments.size - attachmentsLimit).coerceAtLeast(0) else 0
                // The same value is set on every item in the list.
                val isSingleImage = attachments.size == 1 || attachmentsLimit == 1

                ImageAttachmentItem(
                    id,
                    isLoading,
                    isError,
                    isTapToDownload,
                    imageFile,
                    extraImagesCount,
                    isSingleImage,
                    messageHasText,
                    messageIsDirectionIn,
                    messageIsSameGroup
                )
            }.toList()
}
