/*
 * Declares suspending calls that first request a phone validation code for a user and number, then
 * submit that code back; both return nullable strings.
 */
package com.fenlelia.realestate.kmm.phonevalidation

import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType

interface ApiClient {
    suspend fun requestValidationCode(
        userId: String,
        phoneNumber: String,
        validationType: PhoneValidationType
    ): String?

    suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String
    ): String?
}
