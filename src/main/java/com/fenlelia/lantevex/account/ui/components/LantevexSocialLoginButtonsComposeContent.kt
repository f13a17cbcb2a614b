/*
 * Renders a column of full-width outlined social sign-in buttons, one per option and each preceded
 * by 16dp of space, then an optional "or" divider and a closing 16dp gap, all inside RETheme.
 * OptionButton turns an option's string resource id into the label and forwards clicks to the
 * option's own handler. DisplayDivider puts the caption between two weighted lines.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexSocialLoginButtonsComposeContent(
    socialLoginOptions: List<SocialLoginOption>,
    orDividerText: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    RETheme {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The spacer comes before each button, so an empty list draws no buttons and leaves
            // only the divider and the final spacer.
            socialLoginOptions.forEach { option ->
                Spacer(16.dp)
                OptionButton(option)
            }
            DisplayDivider(
                showDivider = showDivider,
                text = orDividerText
            )
            Spacer(16.dp)
        }
    }
}

@Composable
private fun DisplayDivider(showDivider: Boolean, text: String) {
    // When false, the divider's own 16dp and 8dp spacers are skipped too, so the last button is
    // followed only by the caller's 16dp gap.
    if (showDivider) {
        Spacer(16.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This line and the one after the text both use weight(1f), so they split the leftover
            // width equally and keep the caption centred.
            OrDividerLine()
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    ),
                style = RETheme.typography.body
            )
            OrDividerLine()
        }
        Spacer(8.dp)
    }
}

@Composable
fun OptionButton(
    option: SocialLoginOption
) {
    LantevexButtons.OutlinedSocialLargeButton(
        onClick = { option.onClick.invoke() },
        text = stringResource(id = option.text),
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        icon = option.icon,
        iconColor = Color.Unspecified,
        border = BorderStroke(1.dp, RETheme.colors.colorOnSurface)
    )
}

@Composable
private fun RowScope.OrDividerLine() {
    Box(
        modifier = Modifier
            .height(1.dp)
            .weight(1f)
            .align(Alignment.CenterVertically)
            .background(RETheme.colors.colorOnSurfaceDim5)
    )
}

@Preview(name = "Social Login Preview", showBackground = true)
@Composable
fun SocialLoginPreview() {
    RETheme {
    }
}
