package com.zalsafen.lantevex.contact.view.ui.screen

/**
 * Validation outcomes for the email field. Each value is a separate rejection reason.
 */
internal enum class EmailInputError {
  Blank,
  BadFormatted
}
