/*
 * An unchecked exception with a new-user flag that defaults to false, a token and a uid, all
 * privately settable.
 */
package com.zalsafen.lantevex.account.data.repository.exception

class AccountPendingRegistrationException : RuntimeException() {
    var isNewUser = false
        private set
    lateinit var regToken: String
        private set
    lateinit var uid: String
        private set
}
