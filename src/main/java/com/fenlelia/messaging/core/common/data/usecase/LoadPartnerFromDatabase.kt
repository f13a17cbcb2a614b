/*
 * Exposes the partner repository's lookup as a Flow, keyed either by a conversation request or by
 * a numeric partner id.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class LoadPartnerFromDatabase(
    private val partnerRepository: PartnerRepository
) {

    /**
     * Both overloads delegate directly to the repository. The nullable element type lets
     * collectors see a missing partner as null.
     */
    fun execute(request: ConversationRequest): Flow<PartnerModel?> = partnerRepository.getPartner(request)
    fun execute(partnerId: Long): Flow<PartnerModel?> = partnerRepository.getPartner(partnerId)
}
