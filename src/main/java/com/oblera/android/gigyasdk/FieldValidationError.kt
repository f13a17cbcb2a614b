/*
 * Turns a raw validation error into a typed field error: the factory matches its numeric error
 * code against each subclass's ERROR_CODE constant and copies the field name and message across.
 * Codes with no dedicated subclass fall back to a generic variant that keeps the code, so no input
 * code is rejected.
 */
package com.oblera.android.gigyasdk

/**
 * Each subclass overrides both properties as data class fields, so equality, hashing and copy
 * cover them.
 */
sealed class FieldValidationError(
    open val fieldName: String,
    open val message: String
) {
    data class RequiredValueValidationError(
        override val fieldName: String,
        override val message: String
    ) : FieldValidationError(fieldName, message) {
        companion object {
            const val ERROR_CODE = 400027
        }
    }

    data class InvalidFieldValue(
        override val fieldName: String,
        override val message: String
    ) : FieldValidationError(fieldName, message) {
        companion object {
            const val ERROR_CODE = 400006
        }
    }

    data class UniqueIdentifierExists(
        override val fieldName: String,
        override val message: String
    ) : FieldValidationError(fieldName, message) {
        companion object {
            const val ERROR_CODE = 400003
        }
    }

    /**
     * Only variant that stores its code, because here the type alone does not fix it.
     */
    data class GenericFieldValidationError(
        val errorCode: Int,
        override val fieldName: String,
        override val message: String
    ) : FieldValidationError(fieldName, message)

    companion object Factory {
        /**
         * For example, errorCode 400006 yields InvalidFieldValue, while an unmatched code such as
         * 500000 yields GenericFieldValidationError carrying 500000.
         */
        internal fun createFromValidationError(validationError: ValidationError): FieldValidationError =
            when(validationError.errorCode) {
                FieldValidationError.RequiredValueValidationError.ERROR_CODE -> {
                    FieldValidationError.RequiredValueValidationError(validationError.fieldName, validationError.message)
                }

                FieldValidationError.InvalidFieldValue.ERROR_CODE -> {
                    FieldValidationError.InvalidFieldValue(validationError.fieldName, validationError.message)
                }

                FieldValidationError.UniqueIdentifierExists.ERROR_CODE -> {
                    FieldValidationError.UniqueIdentifierExists(validationError.fieldName, validationError.message)
                }

                else -> FieldValidationError.GenericFieldValidationError(validationError.errorCode, validationError.fieldName, validationError.message)
            }

    }
}
