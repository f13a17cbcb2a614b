/*
 * Wraps the single vToken string as its own typed value.
 */
package com.fenlelia.lantevex.account.domain.model

data class SendOtpDomainModel(
    val vToken: String
)
