/*
 * Saves an email and password pair as auto-login credentials through the credential manager
 * repository and returns its save result.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.CredentialManagerRepository
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel

class SaveAutoLoginCredentialsUseCase(
    private val credentialManagerRepository: CredentialManagerRepository
) : UseCase() {

    suspend fun execute(
        email: String,
        password: String
    ): SaveCredentialsResultDomainModel = execute {
        // Both values are passed as given; no trimming or validation happens here.
        credentialManagerRepository.savePasswordCredentials(email, password)
    }
}
