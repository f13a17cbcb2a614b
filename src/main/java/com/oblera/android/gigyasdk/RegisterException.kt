package com.oblera.android.gigyasdk

/**
 * Exceptions thrown when a registration fails.
 *
 * The following scenarios are possible:
 * <ul>
 *  <li>Missing Required Parameter
 *  <li>Account Pending Registration
 *  <li>Invalid Parameter Value
 *  <li>Validation error
 *  <li>Captcha validation failed
 *  <li>Login Id exists
 * </ul>
 */
sealed class RegisterException(
    errorCode: Int,
    errorMessage: String?,
    errorDetails: String?
) : GigyaException(errorCode, errorMessage, errorDetails) {

    /**
     * User submitted data not accepted. [validationErrors] contains the fields which are invalid.
     */
    data class ValidationError(
        override val errorMessage: String?,
        override val errorDetails: String?,
        val validationErrors: List<FieldValidationError>
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        /**
         * Each subclass passes its own constant to the superclass, so its errorCode always equals
         * ERROR_CODE. Only GenericException takes the code from the caller.
         */
        companion object {
            const val ERROR_CODE = 400009
        }
    }

    /**
     * User submitted missing data. This exception is just a generic representation for missing data. At runtime, the
     * [errorDetails] contains details on the missing field.
     */
    data class MissingRequiredParameter(
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        companion object {
            const val ERROR_CODE = 400002
        }
    }

    /**
     * User submitted wrong data.
     */
    data class InvalidParameterValue(
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        companion object {
            const val ERROR_CODE = 400006
        }
    }


    /**
     * User registered but the account is pending registration. Further action required.
     */
    data class AccountPendingRegistration(
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        companion object {
            /**
             * This code lies outside the 400000 range used by the other registration errors, yet
             * it still produces a RegisterException.
             */
            const val ERROR_CODE = 206001
        }
    }

    /**
     * User submitted captcha not accepted.
     */
    data class CaptchaVerificationFailed(
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        companion object {
            const val ERROR_CODE = 400021
        }
    }

    /**
     * Registration failed because the login id is already registered.
     */
    data class LoginIdentifierExists(
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(ERROR_CODE, errorMessage, errorDetails) {
        companion object {
            const val ERROR_CODE = 403043
        }
    }

    /**
     * Any other registration error.
     */
    data class GenericException(
        override val errorCode: Int,
        override val errorMessage: String?,
        override val errorDetails: String?
    ) : RegisterException(errorCode, errorMessage, errorDetails)

    companion object Factory {
        /**
         * Maps the errorCode of a failed response to its subclass, copying errorMessage and
         * errorDetails through unchanged. The first matching branch wins, so the ERROR_CODE values
         * must stay distinct.
         */
        internal fun createFromResponse(response: LoginOrRegisterResponse): RegisterException {
            when (response.errorCode) {
                ValidationError.ERROR_CODE -> {
                    // A response with code 400009 must carry validationErrors. If that list is
                    // null, the !! throws NullPointerException instead of returning a
                    // RegisterException. Each entry is converted in order, and an empty list gives
                    // a ValidationError with no fields.
                    val validationErrors = response.validationErrors!!.map { validationError ->
                        FieldValidationError.createFromValidationError(validationError)
                    }
                    return ValidationError(response.errorMessage, response.errorDetails, validationErrors)
                }
                MissingRequiredParameter.ERROR_CODE -> {
                    return MissingRequiredParameter(response.errorMessage, response.errorDetails)
                }
                InvalidParameterValue.ERROR_CODE -> {
                    return InvalidParameterValue(response.errorMessage, response.errorDetails)
                }
                AccountPendingRegistration.ERROR_CODE -> {
                    return AccountPendingRegistration(response.errorMessage, response.errorDetails)
                }
                CaptchaVerificationFailed.ERROR_CODE -> {
                    return CaptchaVerificationFailed(response.errorMessage, response.errorDetails)
                }
                LoginIdentifierExists.ERROR_CODE -> {
                    return LoginIdentifierExists(response.errorMessage, response.errorDetails)
                }
            }
            // Any code not matched above, including 0, ends up here. The code from the response is
            // kept as-is, so callers can still tell unknown failures apart.
            return GenericException(response.errorCode, response.errorMessage, response.errorDetails)
        }
    }
}
