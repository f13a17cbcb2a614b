/*
 * Inserts or replaces a partner, then reads the stored row back by the returned rowId so the
 * caller gets the generated id. If nothing is found, it falls back to the given model.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import kotlinx.coroutines.flow.firstOrNull

class InsertPartnerDAO constructor(val partnerDao: MessagingPartnerDAO) {
    suspend fun execute(partnerModel: PartnerModel): PartnerModel {
        val rowId = partnerDao.insertPartner(partnerModel)
        return partnerDao.getPartner(rowId).firstOrNull() ?: partnerModel
    }
}
