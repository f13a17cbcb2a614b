/*
 * Draws a full-screen, centred fallback with an image and an error message on the theme
 * background, plus a preview that wraps the screen in RETheme so its colours and typography
 * resolve.
 */
package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.pta.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun PtaErrorScreen() {
    // fillMaxSize with centred arrangement and alignment keeps the image and message in the middle
    // at any screen size; setting the background here colours the whole area, not just the
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.noconection),
            contentDescription = "",
            modifier = Modifier
                .height(200.dp)
        )
        // Uses the theme's Spacer helper, which takes a dp value, to put a 16 dp gap between the
        // image and the message.
        Spacer(16.dp)
        Text(
            text = stringResource(id = R.string.form_error_not_loaded),
            color = RETheme.colors.colorOnSurface,
            textAlign = TextAlign.Center,
            style = RETheme.typography.body
        )
    }
}

@Composable
@Preview
fun PtaErrorScreenPreview() {
    RETheme {
        PtaErrorScreen()
    }
}
