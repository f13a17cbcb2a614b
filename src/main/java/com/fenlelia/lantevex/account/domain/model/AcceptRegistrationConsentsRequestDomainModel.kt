/*
 * An immutable value holding the same three fields that AccountPendingRegistrationException
 * carries.
 */
package com.fenlelia.lantevex.account.domain.model

data class AcceptRegistrationConsentsRequestDomainModel(
        val uid: String,
        val regToken: String,
        val isNewUser: Boolean
)
