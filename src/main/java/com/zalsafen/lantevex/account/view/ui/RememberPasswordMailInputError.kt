/*
 * Lists the three email errors the password-recovery form can show.
 */
package com.zalsafen.lantevex.account.view.ui

enum class RememberPasswordMailInputError {
    Blank,
    BadFormatted,
    NotExists,
}
