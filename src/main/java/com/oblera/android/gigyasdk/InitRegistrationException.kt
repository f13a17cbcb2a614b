/*
 * Carries an error code and an optional message and details, passing all three to the
 * GigyaException constructor.
 */
package com.oblera.android.gigyasdk

data class InitRegistrationException(override val errorCode: Int,
                                     override val errorMessage: String?,
                                     override val errorDetails: String?
) : GigyaException(errorCode, errorMessage, errorDetails)
