/*
 * Lists the error cases for the link-account email input.
 */
package com.fenlelia.lantevex.account.ui.components.screens

enum class LinkAccountEmailInputError {
    Blank,
    TooShort,
    Invalid,
}
