/*
 * Parcelable preview row holding a document's URI, its display name, its formatted size, its
 * oversize flag and its mutable bulk-selection state.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentPreviewModel(
    val uri: Uri,
    val name: String,
    val size: String,
    val exceedLimit: Boolean,
    var selectedToBulkDeletion: Boolean = false
): Parcelable
