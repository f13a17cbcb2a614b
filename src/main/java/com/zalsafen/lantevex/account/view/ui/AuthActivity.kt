package com.zalsafen.lantevex.account.view.ui

import android.content.Intent

/**
 * A null intent, missing data or missing "token" parameter all give an empty string, never null.
 */
fun Intent?.getValidateEmailToken(): String = this?.data?.getQueryParameter("token") ?: ""

/**
 * True only when a non-empty token parameter is present.
 */
fun Intent?.hasValidateEmailToken(): Boolean = getValidateEmailToken().isNotEmpty()
