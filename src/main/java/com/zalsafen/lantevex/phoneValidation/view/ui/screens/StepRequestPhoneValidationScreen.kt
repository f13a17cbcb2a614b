/*
 * Shows a stateless step with a caller-supplied description, a tappable link row and a large
 * filled button, stacked top to bottom at full width. The composable keeps no state of its own,
 * and each tap goes straight to one of the two callbacks, so the caller decides what happens next.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

@Composable
fun StepRequestPhoneValidationScreen(
    description: String,
    onLinkUpdatePhoneClick: () -> Unit,
    onRequestValidationCodeClick: () -> Unit
) {
    // Padding comes before background in the chain, so the 16dp bottom gap lies outside the
    // painted surface and shows whatever is behind the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(color = RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = description,
            color = RETheme.colors.colorNeutralDim1,
            style = RETheme.typography.body2
        )
        // The padding comes before clickable, so the 12dp gap above the link cannot be tapped.
        // Because of fillMaxWidth, the whole row width responds, not only the text glyphs.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .clickable { onLinkUpdatePhoneClick() },
            text = stringResource(R.string.update_phone),
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.body2
        )
        // The request callback is passed through unchanged, so every tap calls it directly.
        LantevexButtons.FilledLargeButton(
            text = stringResource(R.string.request_code),
            onClick = onRequestValidationCodeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )
    }
}
