/*
 * Loads an account through the SmartLock repository and passes along whether selecting multiple
 * accounts is allowed. The call runs inside the execute wrapper of the base UseCase.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.zalsafen.lantevex.account.data.repository.SmartLockRepository
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.zalsafen.lantevex.base.coroutines.UseCase

class RetrieveSmartLockAccountUseCase(
    private val repository: SmartLockRepository
) : UseCase() {

    suspend fun execute(permitMultipleAccountSelection: Boolean): LoadAccountResultDomainModel = execute {
        repository.loadAccount(permitMultipleAccountSelection)
    }
}
