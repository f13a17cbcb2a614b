/*
 * Parcelable so the presenter can save the list in a Bundle; only selectedToBulkDeletion changes
 * after creation.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentPreviewModel(
    val uri: Uri,
    val name: String,
    val size: String,
    val exceedLimit: Boolean,
    var selectedToBulkDeletion: Boolean = false,
) : Parcelable
