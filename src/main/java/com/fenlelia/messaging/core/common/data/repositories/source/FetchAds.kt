/*
 * Enriches conversations with item data from the ad provider, running on the injected coroutine
 * context. Item ids are taken from every conversation, deduplicated and requested in a single
 * provider call. The returned items are indexed by the same extractor, and each conversation is
 * copied with its matching item's fields, keeping the input order and size.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.copyItem
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class FetchAds(
    private val adsProvider: AdProvider<*>,
    private val itemInformationExtractor: ItemInformationExtractor,
    private val coroutineContext: CoroutineContext
) {

    suspend fun execute(conversations: List<ConversationResult>): List<ConversationResult> =
        withContext(coroutineContext) {
            // Deduplicating means conversations that share an item cause only one lookup; a null
            // id is kept once and sent as well.
            val distinctIds = conversations.map { itemInformationExtractor.itemId(it) }.distinct()
            // A failed ad lookup falls back to no items; cancellation is propagated
            val items = try {
                adsProvider.provideAds(distinctIds)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                emptyList()
            }

            // If the provider returns two items with the same id, the later one replaces the
            // earlier in the map.
            val itemsById = items.associateBy {
                itemInformationExtractor.itemId(it)
            }

            conversations.map { conversation ->
                conversation.mapToConversationWithItem(itemsById)
            }
        }

    private fun ConversationResult.mapToConversationWithItem(
        itemsById: Map<String?, ItemDataUi>
    ): ConversationResult {
        val itemId = itemInformationExtractor.itemId(this)
        // With no matching item, which is every conversation when the lookup failed, the copy only
        // sets isActive to false.
        val item = itemsById[itemId] ?: return copyItem(
            isActive = false
        )

        return copyItem(
            price = item.price,
            image = item.image,
            name = item.name,
            integrationNames = item.integrationNames,
            categoryIds = item.categoryIds,
            ownerId = item.ownerId,
            ownerType = item.ownerType,
            isActive = true,
            extras = item.customParameters
        )
    }
}
