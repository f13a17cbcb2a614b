package com.fenlelia.lantevex.account.domain.repository

import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel

interface CredentialManagerRepository {
    suspend fun savePasswordCredentials(
        email: String,
        password: String
    ): SaveCredentialsResultDomainModel

    /**
     * Null means no account was loaded, and callers must handle that case.
     */
    suspend fun loadAccount(): LoadAccountResultDomainModel?
}
