package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item (its type and id) that a conversation is about.
 */
@Parcelize
data class ConversationItem(
    val type: String,
    val id: String
) : Parcelable
