/*
 * Carries the user id and registration token that complete a registration.
 */
package com.zalsafen.lantevex.account.completeregister.domain.model

data class AcceptRegistrationConsentsRequestDomainModel(
    val uid: String,
    val regToken: String
){
    companion object
}
