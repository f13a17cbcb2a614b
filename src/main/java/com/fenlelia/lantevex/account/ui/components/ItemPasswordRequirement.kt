/*
 * Names five password rules; @Immutable marks the enum as stable for Compose.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.runtime.Immutable

@Immutable
enum class ItemPasswordRequirement {
    Length,
    Lowercase,
    Uppercase,
    Number,
    SpecialCharacter,
}
