/*
 * Saves and loads email and password credentials through the AndroidX Credential Manager, using
 * the activity held by CurrentActivityHolder as the anchor for the system prompts. The manager is
 * built once, when the class is constructed, from that activity's base context. Each call reads
 * the activity again, so both the manager and the activity must be non-null for a request to reach
 * the system. Results and thrown Credential Manager exceptions are turned into domain result types
 * rather than passed on to the caller.
 */
package com.fenlelia.lantevex.account.data.repository

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException

import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel
import com.fenlelia.lantevex.account.domain.repository.CredentialManagerRepository
import com.zalsafen.lantevex.base.CurrentActivityHolder

internal class CredentialManagerRepositoryImpl(
    private val currentActivityHolder: CurrentActivityHolder
) : CredentialManagerRepository {

    /**
     * If no activity is held at construction, credentialManager stays null for this instance, so
     * every later save or load ends in the null-context result even after an activity appears.
     */
    private val credentialManager = currentActivityHolder.activity?.baseContext?.let {
        CredentialManager.create(it)
    }

    override suspend fun savePasswordCredentials(email: String, password: String): SaveCredentialsResultDomainModel {
        try {
            val request = CreatePasswordRequest(email, password)
            return currentActivityHolder.activity?.let {
                // resultCredential is null here when credentialManager is null, which is reported
                // the same way as a missing activity.
                val resultCredential = credentialManager?.createCredential(it, request)
                return if (resultCredential != null) {
                    SaveCredentialsResultDomainModel.CredentialsSaved
                } else {
                    SaveCredentialsResultDomainModel.Canceled("Cannot save a credential in a null context")
                }
            } ?: SaveCredentialsResultDomainModel.Canceled("Cannot save a credential in a null context")
        } catch (e: CreateCredentialException) {
            // CreateCredentialException includes the user dismissing the save prompt, so a
            // cancellation arrives here as FailedToSave, not Canceled.
            return SaveCredentialsResultDomainModel.FailedToSave(e.message ?: "No reason")
        }
    }

    override suspend fun loadAccount(): LoadAccountResultDomainModel {
        try {
            // Only password credentials are requested, so the provider offers nothing else.
            val getCredRequest = GetCredentialRequest(
                listOf(GetPasswordOption())
            )
            return currentActivityHolder.activity?.let {
                val resultCredential = credentialManager?.getCredential(it, getCredRequest)
                return if (resultCredential != null) {
                    val credential = resultCredential.credential
                    // A credential of any other type yields a generic Error directly, without
                    // going through handleFailure.
                    return if (credential is PasswordCredential) {
                        val username = credential.id
                        val password = credential.password
                        LoadAccountResultDomainModel.Ok(AutoLoginCredentialsDomainModel(username, password))
                    } else {
                        LoadAccountResultDomainModel.Error("Error retrieving Credential from Credential Manager")
                    }
                } else {
                    // The null-manager case is wrapped in a GetCredentialCustomException so that
                    // it takes the same handleFailure path as real failures and surfaces as Error
                    // with this message.
                    handleFailure(GetCredentialCustomException("Null context", "Cannot load a credential in a null context"))
                }
            } ?: handleFailure(GetCredentialCustomException("Null context", "Cannot load a credential in a null context"))
        } catch (e: GetCredentialException) {
            return handleFailure(e)
        }
    }

    /**
     * Only cancellation becomes CanceledByUser. Every other exception becomes Error with its
     * message, or "No reason" if there is none. This includes NoCredentialException, which is
     * thrown when no password is saved.
     */
    private fun handleFailure(e: GetCredentialException): LoadAccountResultDomainModel {
        return when (e) {
            is GetCredentialCancellationException -> LoadAccountResultDomainModel.CanceledByUser
            is GetCredentialCustomException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            is GetCredentialInterruptedException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            is GetCredentialProviderConfigurationException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            is GetCredentialUnknownException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            is GetCredentialUnsupportedException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            is NoCredentialException -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
            else -> LoadAccountResultDomainModel.Error(e.message ?: "No reason")
        }
    }
}
