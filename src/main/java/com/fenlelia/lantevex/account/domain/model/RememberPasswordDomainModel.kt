package com.fenlelia.lantevex.account.domain.model

/**
 * The request to send a password reset mail. Written from its callers: RememberPasswordUseCase builds it from the
 * email and ResetPasswordRequestModelMapper reads the email back.
 */
data class RememberPasswordDomainModel(
    val email: String
)
