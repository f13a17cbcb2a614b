/*
 * An unchecked exception whose uid, regToken and isNewUser values are readable by the catcher.
 */
package com.fenlelia.lantevex.account.domain.exceptions

class AccountPendingRegistrationException(
    val uid: String,
    val regToken: String,
    val isNewUser: Boolean
): RuntimeException()
