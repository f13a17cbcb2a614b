/*
 * Holds the uid and regToken; the empty companion object lets extension functions be attached to
 * the type.
 */
package com.zalsafen.lantevex.account.completeregister.domain.model

data class CompleteRegisterRequestDomainModel(
    val uid: String,
    val regToken: String
) {
    companion object
}
