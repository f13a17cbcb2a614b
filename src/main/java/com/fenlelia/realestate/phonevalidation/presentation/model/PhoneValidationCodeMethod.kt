/*
 * Names the two delivery channels for a code: SMS or call.
 */
package com.fenlelia.realestate.phonevalidation.presentation.model

enum class PhoneValidationCodeMethod {
    SMS,
    CALL
}
