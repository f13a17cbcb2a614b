/*
 * Writes changes to stored partners. One path does a full-row update matched by primary key and
 * returns the given model whatever the affected count. The other toggles blocking by server user
 * id.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel

class UpdatePartnerDAO constructor(private val partnerDao: MessagingPartnerDAO) {
    suspend fun execute(partnerModel: PartnerModel): PartnerModel {
        partnerDao.updatePartner(partnerModel)
        return partnerModel
    }

    suspend fun markAsBlocked(
        partnerId: String?,
        blocked: Boolean,
    ) {
        partnerDao.markAsBlocked(partnerId, blocked)
    }
}
