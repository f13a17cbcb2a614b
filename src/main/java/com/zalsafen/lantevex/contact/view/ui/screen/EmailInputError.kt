/*
 * Names the two ways an entered email can be rejected: blank or badly formatted.
 */
package com.zalsafen.lantevex.contact.view.ui.screen

enum class EmailInputError {
  Blank,
  BadFormatted
}
