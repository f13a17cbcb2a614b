/*
 * Email validation failures, each mapped by EmailField to its own message.
 */
package com.zalsafen.lantevex.contact.view.installed.ui.screen

enum class EmailInputError {
    Blank,
    BadFormatted
}
