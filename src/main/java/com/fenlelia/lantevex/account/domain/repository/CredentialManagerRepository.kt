/*
 * Suspending contract to save email and password credentials and to load an account; each call
 * returns its own result model instead of an Either.
 */
package com.fenlelia.lantevex.account.domain.repository

import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel

interface CredentialManagerRepository {
    suspend fun savePasswordCredentials(
        email: String,
        password: String
    ): SaveCredentialsResultDomainModel

    suspend fun loadAccount(): LoadAccountResultDomainModel
}
