package com.fenlelia.lantevex.preferences.presentation

/**
 * File-private name of the email validation reminder form.
 */
private const val EMAIL_VALIDATION_REMINDER_FORM_NAME = "email_validation_account"
