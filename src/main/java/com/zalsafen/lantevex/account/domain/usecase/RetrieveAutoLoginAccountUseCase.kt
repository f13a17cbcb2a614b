/*
 * Loads a stored auto-login account from the credential manager repository and returns its result
 * model.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.CredentialManagerRepository
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel

class RetrieveAutoLoginAccountUseCase(
    private val credentialManagerRepository: CredentialManagerRepository
) : UseCase() {

    /**
     * Unlike the email-based use cases, no language code is looked up and no Either wraps the
     * result.
     */
    suspend fun execute(): LoadAccountResultDomainModel = execute {
        credentialManagerRepository.loadAccount()
    }
}
