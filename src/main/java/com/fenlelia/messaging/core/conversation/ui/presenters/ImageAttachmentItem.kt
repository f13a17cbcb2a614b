/*
 * Holds the display state of one image attachment in a message bubble, including how many further
 * images sit behind it.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import java.io.File

data class ImageAttachmentItem(
    val id: String,
    val isLoading: Boolean,
    val isError: Boolean,
    val isTapToDownload: Boolean,
    val imageFile: File?,
    val extraImagesCount: Int,
    val isSingleImage: Boolean,
    val messageHasText: Boolean,
    val messageIsDirectionIn: Boolean,
    val messageIsSameGroup: Boolean
) {
    /**
     * Computed once at construction; true only for a positive count.
     */
    val hasExtraImages = extraImagesCount > 0
}
