/*
 * A closed set of account-loading outcomes, so an exhaustive when needs no else branch; only Ok
 * carries credentials.
 */
package com.fenlelia.lantevex.account.domain.model

sealed class LoadAccountResultDomainModel {
    data class Ok(val account: AutoLoginCredentialsDomainModel) : LoadAccountResultDomainModel()
    object CanceledByUser : LoadAccountResultDomainModel()
    data class Error(val message: String) : LoadAccountResultDomainModel()
    object ActivityDetached : LoadAccountResultDomainModel()
    /**
     * This is the only outcome with a numeric payload, the requestCode.
     */
    data class AccountSelectorShown(val requestCode: Int) : LoadAccountResultDomainModel()
    object MultipleSelectionAccountNotAvailable : LoadAccountResultDomainModel()
}
