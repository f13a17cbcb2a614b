/*
 * Renders a scrollable prompt for a user who is not logged in, built only from a NotLoggedUiModel:
 * illustration, headline title, one bulleted row per description string, then login and optional
 * register buttons. Button clicks go to a NotLoggedComponentViewModel obtained from Koin, so the
 * composable keeps no state beyond scroll position.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.compose.view.viewmodel.NotLoggedComponentViewModel
import com.zalsafen.lantevex.baseui.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun NotLoggedComposeComponent(uiModel: NotLoggedUiModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The current Context is passed to Koin as a construction parameter, and both click lambdas
    // below call this instance.
    val notLoggedViewModel: NotLoggedComponentViewModel = koinViewModel { parametersOf(context) }

    // Padding and scrolling are added after the caller's modifier, so a long description list
    // scrolls instead of being clipped.
    Column(
        modifier = modifier
            .padding(start = 8.dp, top = 30.dp, end = 8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Image(
            painter = painterResource(uiModel.illustration),
            contentDescription = uiModel.title,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        )

        Spacer(24.dp)

        ProvideTextStyle(LantevexTheme.typography.headline) {
            Text(text = uiModel.title)
        }

        Spacer(16.dp)

        // An empty description list renders no rows, leaving two 16.dp spacers between title and
        // login button.
        uiModel.description.forEach { bulletDescription ->
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // Top alignment keeps the marker level with the first line when a description
                // wraps.
                ProvideTextStyle(LantevexTheme.typography.body) {
                    Text(text = " \u2022  ")
                    Text(
                        text = bulletDescription
                    )
                }
            }

            Spacer(12.dp)
        }

        Spacer(16.dp)

        LantevexButtons.FilledLargeButton(
            onClick = { notLoggedViewModel.onLoginPressed(uiModel.authRequestCode) },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.not_logged_login)
        )

        // When false, both spacer and outlined button are skipped, so the login button ends the
        // column.
        if (uiModel.showRegisterButton) {
            Spacer(16.dp)
            LantevexButtons.OutlinedLargeButton(
                onClick = { notLoggedViewModel.onRegisterPressed() },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.not_logged_register)
            )
        }
    }
}
