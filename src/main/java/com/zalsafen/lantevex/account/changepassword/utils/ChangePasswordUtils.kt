package com.zalsafen.lantevex.account.changepassword.utils

import android.content.Intent

/**
 * Returns true if the intent has token param.
 */
internal fun Intent?.hasChangePasswordKeys(): Boolean {
    // A present but empty parameter also returns false.
    return getChangePasswordToken().isNotEmpty()
}

/**
 * Returns true if the intent has code param.
 */
internal fun Intent?.hasOtpCode(): Boolean {
    return getOtpCode().isNotEmpty()
}

/**
 * Returns token param present in the intent.
 */
internal fun Intent?.getChangePasswordToken(): String {
    // A null intent, missing data URI or absent "pwrt" parameter yields an empty string, never
    // null.
    return this?.data?.getQueryParameter("pwrt") ?: ""
}

/**
 * Returns code param present in the intent.
 */
internal fun Intent?.getOtpCode(): String {
    return this?.data?.getQueryParameter("code") ?: ""
}
