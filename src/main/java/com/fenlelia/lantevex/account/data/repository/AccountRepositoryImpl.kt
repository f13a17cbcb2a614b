package com.fenlelia.lantevex.account.data.repository

/**
 * Compile-time constants, usable in when branches and annotations.
 */
const val ERROR_CHANGE_PASSWORD_LINK_TIMEOUT = 403025

const val ERROR_INVALID_EMAIL_CODE = 403047
