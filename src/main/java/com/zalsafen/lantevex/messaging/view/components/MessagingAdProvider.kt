/*
 * Supplies the messaging library with ad items by loading messages for the given ids through the
 * use case and converting each one to the library's item model.
 */
package com.zalsafen.lantevex.messaging.view.components

import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.zalsafen.lantevex.messaging.domain.usecase.GetMessagesUseCase

class MessagingAdProvider(private val getMessagesUseCase: GetMessagesUseCase) : AdProvider<ItemDataUi> {
    /**
     * Each returned message becomes exactly one ItemData, so output order and count follow the use
     * case's result.
     */
    override suspend fun provideAds(adsIds: List<String>): List<ItemDataUi> {
        return getMessagesUseCase.getMessages(adsIds).map {
            // Field mapping: subject becomes the name and owner the owner id.
            ItemData(
                id = it.id,
                name = it.subject,
                image = it.image,
                price = it.price,
                ownerId = it.owner
            )
        }
    }
}
