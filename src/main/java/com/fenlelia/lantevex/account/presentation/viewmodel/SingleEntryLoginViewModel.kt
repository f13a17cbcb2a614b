package com.fenlelia.lantevex.account.presentation.viewmodel

/**
 * File-private constants, so only code in this file can read them.
 */
private const val EMAIL_VALIDATION_LOGIN_SOURCE = "email_validation_login"
private const val MIN_PASSWORD_LENGTH = 8
