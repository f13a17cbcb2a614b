package com.fenlelia.messaging.core.conversation.data.model

/**
 * An item (ad) as the host app describes it to the messaging screens.
 */
interface ItemDataUi {
    val id: String?
    val name: String?
    val image: String?
    val price: String?
    val type: String?
    val integrationNames: List<String>?
    val categoryIds: List<String>?
    val ownerId: String?
    val ownerType: String?
    val customParameters: Map<String, String>?
}
