/*
 * Holds the intent extra keys that report a successful account deletion or email validation.
 */
package com.fenlelia.lantevex.home.router

object HomeNavigationParams {
    const val EXTRA_DELETE_ACCOUNT_SUCCESS = "EXTRA_DELETE_ACCOUNT_SUCCESS"
    const val EXTRA_VALIDATE_EMAIL_SUCCESS = "EXTRA_VALIDATE_EMAIL_SUCCESS"
}
