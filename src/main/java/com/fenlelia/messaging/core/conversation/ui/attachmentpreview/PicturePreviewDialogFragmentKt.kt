/*
 * Holds the picture cap that the preview dialog shares across its methods.
 */
@file:JvmName("PicturePreviewDialogFragmentKt")

package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

/**
 * Upper bound on previewed pictures, and the count at which the limit notice appears.
 */
const val MAX_NUMBER_OF_PICTURES = 10
