/*
 * Saves an email and password pair through the androidx CredentialManager and reads a stored
 * password credential back. Both operations return domain result models instead of throwing. Each
 * call needs an activity from CurrentActivityHolder at call time, while the manager itself is
 * built only once, from whichever activity exists when the repository is constructed. Saving
 * catches CreateCredentialException. Loading sends every GetCredentialException through
 * handleFailure, including the ones it throws itself when the activity or the manager is missing.
 */
package com.zalsafen.lantevex.account.data.repository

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
import com.zalsafen.lantevex.base.CurrentActivityHolder

class CredentialManagerRepository(
    private val currentActivityHolder: CurrentActivityHolder
) {
    /**
     * Evaluated once at construction; if no activity exists then, this stays null for the object's
     * lifetime, every save returns Canceled and every load returns Error.
     */
    private val credentialManager: CredentialManager? =
        currentActivityHolder.getActivity()?.baseContext?.run { CredentialManager.create(this) }

    suspend fun savePasswordCredentials(
        email: String,
        password: String
    ): SaveCredentialsResultDomainModel {
        return try {
            val createCredentialRequest = CreatePasswordRequest(email, password)
            // The request runs against the current activity rather than the base context used to
            // build the manager; a missing activity or manager leaves result null.
            val result = currentActivityHolder.getActivity()?.let {
                credentialManager?.createCredential(
                    context = it,
                    request = createCredentialRequest
                )
            }
            // createCredential returns a non-null response when it succeeds, so null here can only
            // come from a missing activity or manager.
            when (result) {
                null -> SaveCredentialsResultDomainModel.Canceled("Cannot save a credential in a null context")
                else -> SaveCredentialsResultDomainModel.CredentialsSaved
            }

        } catch (e: CreateCredentialException) {
            // Only CreateCredentialException is caught; any other exception reaches the caller.
            SaveCredentialsResultDomainModel.FailedToSave(e.message ?: "No reason")
        }
    }

    suspend fun loadAccount(): LoadAccountResultDomainModel {
        return try {
            // Only password credentials are requested, so passkeys or other credential types are
            // not offered.
            val option = GetPasswordOption()
            val request = GetCredentialRequest(listOf(option))
            // Throwing here instead of returning sends a missing activity through the same catch,
            // giving an Error whose message is the second argument.
            val activity = currentActivityHolder.getActivity()
                ?: throw GetCredentialCustomException("Null context", "Cannot load a credential in a null context")
            val result = credentialManager?.getCredential(activity, request)
                ?: throw GetCredentialCustomException("Null context", "Cannot load a credential in a null context")

            // credential.id is the email stored as the request id in savePasswordCredentials; any
            // other credential type is reported as an error.
            when(val credential = result.credential) {
                is PasswordCredential -> LoadAccountResultDomainModel.Ok(
                    AutoLoginCredentialsDomainModel(credential.id, credential.password)
                )
                else -> LoadAccountResultDomainModel.Error("Error retrieving Credential from Credential Manager")
            }
        } catch (e: GetCredentialException) {
            handleFailure(e)
        }
    }

    /**
     * User cancellation is the only case that yields a distinct result; every other subclass,
     * NoCredentialException included, becomes Error carrying the exception message or "No reason".
     */
    private fun handleFailure(e: GetCredentialException): LoadAccountResultDomainModel = when(e) {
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
