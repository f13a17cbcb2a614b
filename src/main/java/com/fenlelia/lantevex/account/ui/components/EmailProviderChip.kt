/*
 * Shows a borderless chip with rounded corners, labelled with an email domain suffix. A tap passes
 * that same string back, so a chip built with PROVIDER_GMAIL reports "@gmail.com" to onClick.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun EmailProviderChip(
    provider: String,
    onClick: (String) -> Unit,
) {
    SuggestionChip(
        onClick = { onClick(provider) },
        label = { Text(text = provider) },
        shape = RoundedCornerShape(32.dp),
        colors = SuggestionChipDefaults.suggestionChipColors(
            containerColor = RETheme.colors.colorOnSurfaceDim5,
            labelColor = RETheme.colors.colorOnSurface
        ),
        border = null
    )
}

/**
 * Domain suffixes that include the leading "@" and can be passed in as the provider label.
 */
const val PROVIDER_GMAIL = "@gmail.com"

const val PROVIDER_HOTMAIL = "@hotmail.com"

const val PROVIDER_YAHOO = "@yahoo.com"
