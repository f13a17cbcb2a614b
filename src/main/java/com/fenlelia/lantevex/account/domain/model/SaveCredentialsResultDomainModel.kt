/*
 * Models each outcome of saving credentials as a sealed set, so a when over it can be exhaustive.
 */
package com.fenlelia.lantevex.account.domain.model

sealed class SaveCredentialsResultDomainModel {

    object CredentialsSaved : SaveCredentialsResultDomainModel()
    object NoAccountToSaveIn : SaveCredentialsResultDomainModel()
    data class FailedToSave(val reason: String) : SaveCredentialsResultDomainModel()
    data class Canceled(val reason: String) : SaveCredentialsResultDomainModel()
    /**
     * Carries the request code that the launched resolution was started with.
     */
    data class ResolutionLaunched(val requestCode: Int) : SaveCredentialsResultDomainModel()
}
