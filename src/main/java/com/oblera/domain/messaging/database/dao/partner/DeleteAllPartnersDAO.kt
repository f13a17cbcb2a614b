/*
 * Wraps the wipe of all partners in a deferred Single, so nothing runs until subscription and each
 * subscription deletes again.
 */
package com.oblera.domain.messaging.database.dao.partner

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler

import io.reactivex.Single

class DeleteAllPartnersDAO(
    private val singleDatabaseHandler: SingleDatabaseHandler
) {
    fun execute(): Single<Optional<Boolean>> =
        Single.defer {
            singleDatabaseHandler.executePartner { dao ->
                dao.deleteAllPartners()
            }.map {
                // The deleted-row count is discarded, so the emitted value is always true.
                Optional.of(true)
            }
        }
}
