package com.fenlelia.lantevex.account.presentation.viewmodel

private const val MIN_OTP_LENGTH = 6
/**
 * File-private string values, so only code in this file can reach them.
 */
private const val TRACK_LINK_ACCOUNTS_OK = "linked_ok"
private const val LINK_ACCOUNT_SERVER_ERROR = "server_error"
private const val LINK_ACCOUNT_INVALID_LINK = "incorrect_code_link_account"
private const val TRACK_LINK_ACCOUNT_DIRECT_LINK = "link_account_direct_link"
private const val TRACK_LINK_ACCOUNT_MANUAL_OTP = "link_account_otp"
