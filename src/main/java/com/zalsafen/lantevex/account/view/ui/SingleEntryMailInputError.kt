package com.zalsafen.lantevex.account.view.ui

/**
 * Blank input is kept apart from input in a wrong format.
 */
enum class SingleEntryMailInputError {
    Blank,
    BadFormatted,
}
