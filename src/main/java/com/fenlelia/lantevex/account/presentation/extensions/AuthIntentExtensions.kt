/*
 * Reads account-flow values (password-change token, one-time code, email-validation token,
 * magic-link token and code) from query parameters of an Intent's data URI. Each getter yields an
 * empty string when the intent, URI or parameter is missing, and each has-check treats empty as
 * absent.
 */
package com.fenlelia.lantevex.account.presentation.extensions

import android.content.Intent

/**
 * A parameter present with no value, such as "?pwrt=", also reports false.
 */
fun Intent?.hasChangePasswordKeys() = getChangePasswordToken().isNotEmpty()
fun Intent?.hasOtpCode() = getOtpCode().isNotEmpty()
fun Intent?.hasValidateEmailToken() = getValidateEmailToken().isNotEmpty()
fun Intent?.hasMagicLinkToken() = getMagicLinkToken().isNotEmpty()

fun Intent?.getChangePasswordToken(): String =
    this?.data?.getQueryParameter(CHANGE_PASSWORD_TOKEN_KEY).orEmpty()

fun Intent?.getOtpCode(): String =
    this?.data?.getQueryParameter(OTP_CODE_KEY).orEmpty()

fun Intent?.getValidateEmailToken(): String =
    this?.data?.getQueryParameter(VALIDATE_TOKEN).orEmpty()

fun Intent?.getMagicLinkToken(): String =
    this?.data?.getQueryParameter(MAGIC_LINK_TOKEN).orEmpty()

/**
 * Only getter without a matching has-check.
 */
fun Intent?.getMagicLinkCode(): String =
    this?.data?.getQueryParameter(MAGIC_LINK_CODE).orEmpty()


private const val CHANGE_PASSWORD_TOKEN_KEY = "pwrt"
private const val OTP_CODE_KEY = "code"
private const val VALIDATE_TOKEN = "token"
/**
 * Public, unlike the keys above, so code elsewhere can reference them.
 */
const val MAGIC_LINK_TOKEN = "gig_i_vToken"
const val MAGIC_LINK_CODE = "gig_i_code"
