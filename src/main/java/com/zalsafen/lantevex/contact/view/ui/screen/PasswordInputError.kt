/*
 * Names the three ways an entered password can be rejected: blank, too short or invalid.
 */
package com.zalsafen.lantevex.contact.view.ui.screen

enum class PasswordInputError {
  Blank,
  TooShort,
  Invalid
}
