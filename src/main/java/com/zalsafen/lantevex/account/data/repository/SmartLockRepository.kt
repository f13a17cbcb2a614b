/*
 * Wraps the Play services Credentials API to save an email and password and to request a saved
 * password credential, turning each returned Status into a domain result. Both public calls run
 * inside withGoogleApiClientConnected, which connects the shared client, awaits the API call and
 * disconnects again, so they block the calling thread. When a status offers a resolution, the
 * matching Status extension starts it on the activity from currentActivityHolder. The returned
 * model carries the request code so the caller can match the later activity result.
 */
package com.zalsafen.lantevex.account.data.repository

import android.content.IntentSender
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.zalsafen.lantevex.account.domain.mapper.SmartLockAccountDtoDomainMapper
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.AccountSelectorShown
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.ActivityDetached
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.CanceledByUser
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.Error
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel.Ok
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel.NoAccountToSaveIn
import com.zalsafen.lantevex.base.CurrentActivityHolder

class SmartLockRepository(
    private val googleApiClient: GoogleApiClient,
    private val currentActivityHolder: CurrentActivityHolder,
    private val smartLockAccountDtoDomainMapper: SmartLockAccountDtoDomainMapper
) {

    /**
     * Checks run in order: success first, then a resolution the user can act on, then the cancel
     * code mapped to NoAccountToSaveIn. A missing status message becomes NO_REASON.
     */
    fun saveCredentials(email: String, password: String): SaveCredentialsResultDomainModel {
        val credentials = Credential.Builder(email).setPassword(password).build()

        val status = withGoogleApiClientConnected {
            Auth.CredentialsApi.save(googleApiClient, credentials).await()
        }
        return when {
            status.isSuccess -> SaveCredentialsResultDomainModel.CredentialsSaved
            // An attached activity yields ResolutionLaunched(16); otherwise the result is Canceled
            // or FailedToSave, as decided by launchSaveCredentialsResolution.
            status.hasResolution() -> status.launchSaveCredentialsResolution(
                RC_SAVE_CREDENTIALS_RESOLUTION
            )
            status.statusCode == CommonStatusCodes.CANCELED -> {
                NoAccountToSaveIn
            }
            status.isCanceled -> SaveCredentialsResultDomainModel.Canceled(
                status.statusMessage ?: NO_REASON
            )
            else -> SaveCredentialsResultDomainModel.FailedToSave(
                status.statusMessage ?: NO_REASON
            )
        }
    }

    /**
     * The result is Ok only when the status is successful and a credential is present. A
     * successful status without a credential falls through to the remaining checks.
     */
    fun loadAccount(permitMultipleAccountSelection: Boolean): LoadAccountResultDomainModel {
        val credentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()

        val result = withGoogleApiClientConnected {
            Auth.CredentialsApi.request(googleApiClient, credentialRequest).await()
        }

        val status = result.status

        return when {
            result.credential != null && status.isSuccess -> Ok(
                smartLockAccountDtoDomainMapper.map(result.credential!!)
            )
            status.hasResolution() -> {
                // The resolution is launched only if the caller allows choosing among accounts.
                // Otherwise nothing is shown and MultipleSelectionAccountNotAvailable is returned,
                // so a caller passing false never gets AccountSelectorShown.
                when (permitMultipleAccountSelection) {
                    true -> status.launchLoadAccountResolution(RC_LOAD_ACCOUNT_RESOLUTION)
                    false -> MultipleSelectionAccountNotAvailable
                }
            }

            status.isCanceled -> CanceledByUser
            else -> Error(status.statusMessage ?: NO_REASON)
        }
    }

    /*
     * Used to connect the google api client before an XXXAPI is used and disconnect it later.
     * While it's connected it will block execution, so it shouldn't be used for long running tasks.
     */
    private fun <T> withGoogleApiClientConnected(block: () -> T): T {
        // blockingConnect waits for the connection before block runs. The finally disconnects even
        // when the connect or block throws, so the client is left disconnected after each call.
        try {
            googleApiClient.blockingConnect()
            return block()
        } finally {
            googleApiClient.disconnect()
        }
    }

    /**
     * The resolution is handed to the current activity, and its outcome reaches that activity's
     * result callback under requestCode, not this method's return value. Without an attached
     * activity nothing is started.
     */
    private fun Status.launchSaveCredentialsResolution(
        requestCode: Int
    ) = try {
        val activity = currentActivityHolder.activity

        if (activity != null) {
            startResolutionForResult(activity, requestCode)
            SaveCredentialsResultDomainModel.ResolutionLaunched(requestCode)
        } else {
            SaveCredentialsResultDomainModel.Canceled("Activity null")
        }
    } catch (e: IntentSender.SendIntentException) {
        SaveCredentialsResultDomainModel.FailedToSave(e.message ?: NO_REASON)
    }

    /**
     * Follows the same flow as the save variant, but a missing activity maps to ActivityDetached
     * and a send failure maps to Error with the exception message.
     */
    private fun Status.launchLoadAccountResolution(requestCode: Int) = try {
        val activity = currentActivityHolder.activity

        if (activity != null) {
            startResolutionForResult(activity, requestCode)
            AccountSelectorShown(requestCode)
        } else {
            ActivityDetached
        }
    } catch (e: IntentSender.SendIntentException) {
        Error(e.message ?: NO_REASON)
    }

    companion object {
        /**
         * Request codes passed to startResolutionForResult. The two differ so the activity can
         * tell a save resolution from an account-selection result.
         */
        private const val RC_SAVE_CREDENTIALS_RESOLUTION: Int = 16
        private const val RC_LOAD_ACCOUNT_RESOLUTION: Int = 17
        private const val NO_REASON = "No reason"
    }
}
