package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.TrustSignalsRepository
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the partner's trust signals and stores them with the conversation of the item.
 */
class GetTrustSignals(private val trustSignalsRepository: TrustSignalsRepository) {
    suspend operator fun invoke(itemId: String, itemType: String, partnerId: String): Result<TrustSignals> =
        runCatching { trustSignalsRepository.getTrustSignals(itemId, itemType, partnerId) }
            .onFailure { if (it is CancellationException) throw it }
}
