/*
 * Supplies ad items to the messaging library by loading the messages for the given ids through the
 * use case and converting each one into an ItemData.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagesUseCase
import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi

class MessagingAdProvider(private val getMessagesUseCase: GetMessagesUseCase) : AdProvider<ItemDataUi> {

    override suspend fun provideAds(adsIds: List<String>): List<ItemDataUi> {
        // Results are mapped one to one, so their order and count follow what the use case
        // returns.
        val messages = getMessagesUseCase.getMessages(adsIds)
        return messages.map {
            ItemData(
                it.id,
                it.subject,
                it.image,
                it.price,
                ownerId = it.owner
            )
        }
    }
}
