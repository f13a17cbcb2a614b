/*
 * Declares the two suspend phone validation calls: request a code for a user's number, and submit
 * a code to validate it; both return a String.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.repository

import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType

interface Repository {

    suspend fun requestValidationCode(userId: String, phoneNumber: String, validationType: PhoneValidationType): String

    suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String
    ): String
}
