/*
 * Models login failures as a sealed family of exception types, each tied to one numeric error code
 * held in its companion's ERROR_CODE constant. Raw response fields enter through the Factory's
 * createFromResponse, which picks the matching subtype by code and passes the optional
 * registration token, login ID or account info only to the types that keep them. Codes with no
 * dedicated type fall through to GenericException, so callers can branch on the subtype and still
 * read the raw code.
 */
package com.oblera.android.gigyasdk

/**
 * Being sealed, the full set of subtypes is fixed in this file, so a when over a LoginException
 * can be exhaustive without an else, and adding a subtype makes such callers handle it.
 */
sealed class LoginException(errorCode: Int, errorMessage: String?, errorDetails: String?) : GigyaException(errorCode, errorMessage, errorDetails) {

    // * * * * * * * * * * * * * * * * * * * * * * * *
    // Standard errors
    // * * * * * * * * * * * * * * * * * * * * * * * *

    data class AccountDisabled(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        /**
         * The factory matches on these constants, so each must stay distinct: if two types shared
         * a code, the later branch in createFromResponse could never be reached.
         */
        companion object { const val ERROR_CODE = 403041 }
    }

    data class MissingRequiredParameter(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 400002 }
    }

    data class InvalidParameterValue(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 400006 }
    }

    data class InvalidLoginID(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403042 }
    }

    data class UnderAgeUser(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403044 }
    }

    /**
     * Data class equality and hashCode cover only primary constructor properties, so two instances
     * here differ by message, details, regToken or loginID, while the code is fixed by the type.
     */
    data class LoginIdentifierExists(
            override val errorMessage: String?,
            override val errorDetails: String?,
            val regToken: String? = null,
            val loginID: String? = null) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403043 }
    }

    data class CaptchaRequired(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 401020 }
    }
    data class PendingPasswordChange(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403100 }
    }
    data class AccountPendingTFAVerification(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403101 }
    }

    data class AccountPendingTFARegistration(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403102 }
    }

    data class OldPasswordUsed(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 401030 }
    }

    data class AccountTemporarilyLockedOut(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 403120 }
    }

    data class WrongCaptcha(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 401021 }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * *
    // Pending Account errors
    // * * * * * * * * * * * * * * * * * * * * * * * *

    data class AccountPendingVerification(override val errorMessage: String?, override val errorDetails: String?) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 206002 }
    }

    /**
     * Holds accountInfo as the plain string the factory receives, with no parsing; it and regToken
     * stay null when the caller omits them.
     */
    data class AccountPendingRegistration(
            override val errorMessage: String?,
            override val errorDetails: String?,
            val accountInfo: String? = null,
            val regToken: String? = null) : LoginException(ERROR_CODE, errorMessage, errorDetails) {
        companion object { const val ERROR_CODE = 206001 }
    }

    // * * * * * * * * * * * * * * * * * * * * * * * *
    // Generic Errors
    // * * * * * * * * * * * * * * * * * * * * * * * *

    data class GenericException(override val errorCode: Int, override val errorMessage: String?, override val errorDetails: String?) : LoginException(errorCode, errorMessage, errorDetails)

    // * * * * * * * * * * * * * * * * * * * * * * * *
    // Factory function for error mappings
    // * * * * * * * * * * * * * * * * * * * * * * * *

    companion object Factory {
        /**
         * Takes the fields read from a failed response. The three optional extras default to null
         * and reach only the branches that accept them, so loginID is dropped for every code but
         * LoginIdentifierExists, and accountInfo for every code but AccountPendingRegistration.
         * Being internal, only this module builds these exceptions this way.
         */
        internal fun createFromResponse(
                errorCode: Int,
                errorMessage: String?,
                errorDetails: String?,
                accountInfo: String? = null,
                regToken: String? = null,
                loginID: String? = null): LoginException = when (errorCode) {
            AccountDisabled.ERROR_CODE -> AccountDisabled(errorMessage, errorDetails)
            MissingRequiredParameter.ERROR_CODE -> MissingRequiredParameter(errorMessage, errorDetails)
            InvalidParameterValue.ERROR_CODE -> InvalidParameterValue(errorMessage, errorDetails)
            InvalidLoginID.ERROR_CODE -> InvalidLoginID(errorMessage, errorDetails)
            UnderAgeUser.ERROR_CODE -> UnderAgeUser(errorMessage, errorDetails)
            // Example: code 403043 with regToken "t" and no loginID yields
            // LoginIdentifierExists(message, details, "t", null), and any accountInfo given is
            // discarded.
            LoginIdentifierExists.ERROR_CODE -> LoginIdentifierExists(errorMessage, errorDetails, regToken, loginID)
            CaptchaRequired.ERROR_CODE -> CaptchaRequired(errorMessage, errorDetails)
            AccountPendingVerification.ERROR_CODE -> AccountPendingVerification(errorMessage, errorDetails)
            // Argument order differs from the LoginIdentifierExists branch: accountInfo comes
            // before regToken here, matching this type's constructor, so swapping them would
            // silently store each value in the other field.
            AccountPendingRegistration.ERROR_CODE -> AccountPendingRegistration(errorMessage, errorDetails, accountInfo, regToken)
            PendingPasswordChange.ERROR_CODE -> PendingPasswordChange(errorMessage, errorDetails)
            AccountPendingTFAVerification.ERROR_CODE -> AccountPendingTFAVerification(errorMessage, errorDetails)
            AccountPendingTFARegistration.ERROR_CODE -> AccountPendingTFARegistration(errorMessage, errorDetails)
            AccountTemporarilyLockedOut.ERROR_CODE -> AccountTemporarilyLockedOut(errorMessage, errorDetails)
            OldPasswordUsed.ERROR_CODE -> OldPasswordUsed(errorMessage, errorDetails)
            // Any code not listed above, such as 500001, reaches the else branch and becomes
            // GenericException carrying that code unchanged, since GenericException is the only
            // type that takes the code as a constructor argument.
            WrongCaptcha.ERROR_CODE -> WrongCaptcha(errorMessage, errorDetails)

            else -> LoginException.GenericException(errorCode, errorMessage, errorDetails)
        }
    }
}
