/*
 * Loads a stored account from the credential manager repository for automatic login, running the
 * lookup inside the inherited execute block and returning its result directly.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.repository.CredentialManagerRepository
import com.fenlelia.realestate.domain.UseCase

class RetrieveAutoLoginAccountUseCase(
    private val credentialManagerRepository: CredentialManagerRepository
) : UseCase() {
    suspend fun execute(): LoadAccountResultDomainModel = execute {
        credentialManagerRepository.loadAccount()
    }
}
