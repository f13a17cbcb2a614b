package com.oblera.android.gigyasdk

/**
 * Exception thrown when the operation to reset the password has failed.
 */
data class ResetPasswordException(
    override val errorCode: Int,
    override val errorMessage: String?,
    override val errorDetails: String?
) : GigyaException(errorCode, errorMessage, errorDetails)
