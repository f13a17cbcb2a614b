/*
 * Inserts a partner and reads it back by the returned row id, so callers get the row as stored,
 * including its generated id. The blocking and Single variants run the same two steps through
 * their respective handlers.
 */
package com.oblera.domain.messaging.database.dao.partner

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.PartnerModel

import io.reactivex.Single

class InsertPartnerDAO(
    val atomicDatabaseHandler: AtomicDatabaseHandler,
    val singleDatabaseHandler: SingleDatabaseHandler
) {
    fun executeAtomic(
        partnerModel: PartnerModel
    ): Optional<PartnerModel> =
        atomicDatabaseHandler.executePartner { partnerDAO ->
            val id = partnerDAO.insertPartner(partnerModel = partnerModel)
            // The read-back must find the row just inserted. If it returns null, the non-null
            // assertion throws.
            partnerDAO.getPartner(localDatabasePartnerId = id)!!
        }

    fun executeSingle(
        partnerModel: PartnerModel
    ): Single<Optional<PartnerModel>> =
        singleDatabaseHandler.executePartner { partnerDAO ->
            val id = partnerDAO.insertPartner(partnerModel = partnerModel)
            // Same insert-then-read sequence as executeAtomic, delivered through the Single
            // handler.
            partnerDAO.getPartner(localDatabasePartnerId = id)!!
        }
}
