/*
 * Saves an email and password pair through the credential manager repository for later automatic
 * login, and returns the repository's save result from within the inherited execute block.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel
import com.fenlelia.lantevex.account.domain.repository.CredentialManagerRepository
import com.fenlelia.realestate.domain.UseCase

class SaveAutoLoginCredentialsUseCase(
    private val credentialManagerRepository: CredentialManagerRepository
) : UseCase() {
    suspend fun execute(email: String, password: String): SaveCredentialsResultDomainModel = execute {
        credentialManagerRepository.savePasswordCredentials(email, password)
    }
}
