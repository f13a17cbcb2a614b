/*
 * Loads ad data for the item a conversation refers to and stores it on the conversation. The item
 * id is resolved from the request and the optional creation data. The ad provider is then queried,
 * and only its first ad is used. With no ad, the item is marked unavailable and the call fails
 * with `NoAdException`. Otherwise the ad's fields are saved and the item is marked available.
 * Every outcome except cancellation is returned as a `Result`.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.utils.ItemIdFromConversationRequest
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.exceptions.NoAdException
import java.util.concurrent.CancellationException

internal class GetItem(
    private val itemProvider: AdProvider<out ItemDataUi>,
    private val updateConversationDAO: UpdateConversationDAO,
    private val itemIdFromConversationRequest: ItemIdFromConversationRequest
) : GetItemInfo {
    override suspend fun execute(
        request: ConversationRequest,
        itemInfo: CreateConversationData?
    ): Result<Unit> {
        return try {
            // Resolving the id inside the `try` means its errors also become `Result.failure`.
            val itemIdDao = itemIdFromConversationRequest.itemId(request, itemInfo)
            // A null site item id gives an empty request list. In that case no ad can come back,
            // so the item is treated as unavailable.
            itemProvider.provideAds(listOfNotNull(itemIdDao.siteItemId)).firstOrNull().let {
                if (it == null) {
                    // The unavailable flag is written before the throw, so it persists even though
                    // the call then fails.
                    updateConversationDAO.markItemAsNotAvailable(
                        itemIdDao.itemType,
                        itemIdDao.itemId
                    )
                    // The generic catch below turns this into `Result.failure(NoAdException)`.
                    throw NoAdException()
                }
                it
            }.apply {
                // Inside `apply` the receiver is the ad, so `price`, `image`, `name` and the
                // fields after them come from the ad.
                updateConversationDAO.updateItemInfoAndMarkAsAvailable(
                    request,
                    price,
                    image,
                    name,
                    itemInfo,
                    integrationNames,
                    categoryIds,
                    ownerId,
                    ownerType,
                    customParameters
                )
            }
            Result.success(Unit)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
