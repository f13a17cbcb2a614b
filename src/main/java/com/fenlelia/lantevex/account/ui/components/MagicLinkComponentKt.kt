/*
 * Emits spacers, a title, an explanatory paragraph and a full-width outlined button in a fixed
 * order. There is no container of its own, so the caller's enclosing layout arranges these
 * elements. The button click is passed straight to onMagicLinkClick.
 */
package com.fenlelia.lantevex.account.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * There is no Modifier parameter, which is what the suppressed lint check would flag.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
internal fun MagicLinkComponent(onMagicLinkClick: () -> Unit) {
    Spacer(32.dp)
    Text(
        text = stringResource(R.string.magic_link_info_title),
        style = RETheme.typography.subhead,
    )
    Spacer(16.dp)
    Text(
        text = stringResource(R.string.magic_link_info_text),
        style = RETheme.typography.body
    )
    Spacer(16.dp)
    LantevexButtons.OutlinedLargeButton(
        onClick = onMagicLinkClick,
        text = stringResource(R.string.magic_link_button_text),
        modifier = Modifier.fillMaxWidth(),
    )
}
