package com.fenlelia.lantevex.account.presentation.viewmodel

private const val LINK_ACCOUNT_INVALID_LINK = "incorrect_code_link_account"
private const val LINK_ACCOUNT_SERVER_ERROR = "server_error"
/**
 * Shortest OTP length allowed, in characters.
 */
private const val MIN_OTP_LENGTH = 6
