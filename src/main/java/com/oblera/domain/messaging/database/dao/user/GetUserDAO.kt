/*
 * Reads the stored user through executeUser on one of two handlers, passing a lambda that reads
 * the DAO's user property. The Single form suits asynchronous callers and the atomic form returns
 * directly; both wrap the result in Optional.
 */
package com.oblera.domain.messaging.database.dao.user

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.UserModel

import io.reactivex.Single

class GetUserDAO(val atomicDatabaseHandler: AtomicDatabaseHandler,
                 val singleDatabaseHandler: SingleDatabaseHandler) {

    fun executeSingle(): Single<Optional<UserModel>> =
        singleDatabaseHandler.executeUser { dao -> dao.user }

    fun executeAtomic(): Optional<UserModel> {
        return atomicDatabaseHandler.executeUser { dao -> dao.user }
    }

}
