/*
 * Carries the login id and registration token for an account-link request.
 */
package com.zalsafen.lantevex.account.linkaccounts.domain.model

data class LinkAccountsRequestDomainModel(val loginId: String, val regToken: String) {
    companion object
}
