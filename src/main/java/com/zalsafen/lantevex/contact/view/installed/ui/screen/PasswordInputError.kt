/*
 * Password validation failures, each mapped by PasswordField to a message.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.screen

enum class PasswordInputError {
    Blank,
    TooShort,
    Invalid
}
