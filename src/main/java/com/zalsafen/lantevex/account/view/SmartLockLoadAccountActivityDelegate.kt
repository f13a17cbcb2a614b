/*
 * Handles the result of a credential-retrieval request: when the request code matches the
 * configured one, it maps a returned Credential to a domain model and passes it to one of three
 * callbacks. The host activity forwards its onActivityResult calls here, and the Boolean tells it
 * whether this delegate consumed the result.
 */
package com.zalsafen.lantevex.account.view

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.zalsafen.lantevex.account.domain.mapper.SmartLockAccountDtoDomainMapper
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel

class SmartLockLoadAccountActivityDelegate(
    private val smartLockAccountDtoDomainMapper: SmartLockAccountDtoDomainMapper,
    private val configuration: Configuration
) {

    data class Configuration(
        val requestCode: Int = 17,
        val onCredentialsRetrieved: (AutoLoginCredentialsDomainModel) -> Unit,
        val onCanceledByTheUser: () -> Unit,
        val onUnknownResultCode: (Int) -> Unit
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        if (requestCode != configuration.requestCode) {
            return false
        }

        when (resultCode) {
            Activity.RESULT_OK -> {
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                // An OK result that carries no Credential extra is reported the same way as a user
                // cancel.
                if (credential == null) {
                    configuration.onCanceledByTheUser()
                } else {
                    configuration.onCredentialsRetrieved(smartLockAccountDtoDomainMapper.map(credential))
                }
            }
            Activity.RESULT_CANCELED -> {
                configuration.onCanceledByTheUser()
            }
            else -> {
                configuration.onUnknownResultCode(resultCode)
            }
        }
        /**
         * Any result with a matching request code counts as handled, whatever the outcome.
         */
        return true
    }
}
