/*
 * Loads the item behind a conversation request and stores its details on the conversation,
 * completing without emitting. Only the first item the provider returns is used. If none comes
 * back, the item is marked unavailable and the Completable fails with NoAdException.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.AdProvider
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.exceptions.NoAdException
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ItemDataUi
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.ItemIdFromConversationRequest

import io.reactivex.Completable
import io.reactivex.Observable

class GetItem(
    private val itemProvider: AdProvider<out ItemDataUi>,
    private val updateConversationDAO: UpdateConversationDAO,
    private val itemIdFromConversationRequest: ItemIdFromConversationRequest
) : GetItemInfo {
    override fun execute(request: ConversationRequest, data: CreateConversationData?): Completable {
        return Observable.just(itemIdFromConversationRequest.itemId(request, data))
            .flatMap { itemId ->
                itemProvider.provideAdsFromList(listOf(itemId.siteItemId)).flatMap { itemList ->
                    itemList.firstOrNull()?.run {
                        // Writes the item's details for this request and marks it available. The
                        // item is then re-emitted only so that ignoreElements can discard it.
                        updateConversationDAO.updateItemInfoAndMarkAsAvailable(
                            request, price, image, name, data,
                            integrationNames, categoryIds, ownerId, ownerType, customParameters
                        )
                        Observable.just(this)
                    } ?: Observable.error<ItemDataUi>(NoAdException()).also {
                        // Runs when the error Observable is built, before the error is delivered.
                        // It is keyed by item type and item id rather than by the request.
                        updateConversationDAO.markItemAsNotAvailable(itemId.itemType, itemId.itemId)
                    }
                }
            }.ignoreElements()
    }
}
