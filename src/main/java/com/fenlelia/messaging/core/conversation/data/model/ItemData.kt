package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The host app's item (ad) data, handed to a conversation screen in its arguments.
 */
@Parcelize
data class ItemData(
    override val id: String? = null,
    override val name: String? = null,
    override val image: String? = null,
    override val price: String? = null,
    override val type: String? = null,
    override val integrationNames: List<String>? = null,
    override val categoryIds: List<String>? = null,
    override val ownerId: String? = null,
    override val ownerType: String? = null,
    override val customParameters: Map<String, String>? = null
) : ItemDataUi, Parcelable
