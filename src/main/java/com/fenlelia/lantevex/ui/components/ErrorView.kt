/*
 * Composable that centres an error text, and optionally an icon above it, in the space the caller
 * gives it.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * An error message centred in the available space, with an optional icon above it.
 */
@Composable
fun ErrorView(
    descriptionText: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
) {
    // The caller's modifier is applied before fillMaxSize, and the centred arrangement places the
    // icon and text in the middle of the whole area.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null icon nothing is drawn here, and the text alone stays centred.
        icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
        // The 36dp side padding and centred alignment keep long messages wrapped away from the
        // edges.
        Text(
            text = descriptionText,
            modifier = Modifier.padding(horizontal = 36.dp),
            textAlign = TextAlign.Center,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body
        )
    }
}
