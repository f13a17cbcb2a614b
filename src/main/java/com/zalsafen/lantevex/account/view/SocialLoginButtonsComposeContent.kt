/*
 * Renders a vertical column of full-width outlined social sign-in buttons, one per
 * SocialLoginOption, in list order. When displayDivider is true, a centred "or"-style label
 * between two hairlines comes first. SocialLoginButtonsComposeContent handles layout and spacing.
 * OptionButton maps each option's string resource, icon and click lambda onto the shared large
 * outlined button. OrDividerLine draws the hairlines.
 */
package com.zalsafen.lantevex.account.view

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
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.account.ui.R

@Composable
fun SocialLoginButtonsComposeContent(
    socialLoginOptions: List<SocialLoginOption>,
    modifier: Modifier = Modifier,
    displayDivider: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When false, the divider row and its 16dp and 8dp spacers are all skipped, so the first
        // button sits only 16dp below the column top.
        if (displayDivider) {
            Spacer(16.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This line and the one after the label both have weight 1, so they split the
                // width left over by the padded label equally, keeping the label centred.
                OrDividerLine()
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.social_login_o),
                    style = LantevexTheme.typography.body
                )
                OrDividerLine()
            }
            Spacer(8.dp)
        }
        // Each button is preceded by 16dp, and one more 16dp spacer closes the column. An empty
        // list still renders the divider (if enabled) and that trailing spacer.
        socialLoginOptions.forEach { option ->
            Spacer(16.dp)
            OptionButton(option)
        }
        Spacer(16.dp)
    }
}

@Composable
fun OptionButton(option: SocialLoginOption) {
    LantevexButtons.OutlinedSocialLargeButton(
        onClick = {
            option.onClick.invoke()
        },
        text = stringResource(id = option.text),
        iconColor = Color.Unspecified,
        textColor = LantevexTheme.colors.colorOnSurface,
        icon = option.icon,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
    )
}

/**
 * Declared on RowScope because weight and align(CenterVertically) exist only there, so it can be
 * called only inside a Row.
 */
@Composable
private fun RowScope.OrDividerLine() {
    Box(
        modifier = Modifier
            .height(1.dp)
            .weight(weight = 1f)
            .align(Alignment.CenterVertically)
            .background(color = LantevexTheme.colors.colorOnSurfaceDim5)
    )
}
