/*
 * Holds two base URL strings: one for the API and one for auth.
 */
package com.fenlelia.realestate.kmm.phonevalidation

data class PhoneValidationBaseURL(
    val api: String,
    val auth: String,
)
