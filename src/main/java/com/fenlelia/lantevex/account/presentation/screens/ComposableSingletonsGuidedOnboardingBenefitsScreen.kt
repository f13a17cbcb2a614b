/*
 * Supplies fixed composable content for the guided onboarding benefits screen: a generic error
 * text for a column slot, an empty placeholder, and a row with an email icon, a gap and a
 * link-styled label. Each is an object-level value, so every read yields the same lambda.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable
import com.zalsafen.lantevex.baseui.R.string

internal object `ComposableSingletons$GuidedOnboardingBenefitsScreenKt` {
    internal val `lambda$112061912`: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.generic_error))
    }

    // Renders nothing
    internal val `lambda$-62006931`: @Composable (Nothing) -> Unit = {}

    /**
     * Child order sets the row layout: a 24 by 24 dp icon, an 8 dp gap, then a label limited to
     * one line with an ellipsis, so long text cannot wrap.
     */
    internal val `lambda$-659991384`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(drawable.ic_email_action_unread_small),
            contentDescription = null,
            modifier = Modifier.size(DpSize(24.dp, 24.dp)),
        )
        Spacer(8.dp)
        Text(
            text = stringResource(string.continue_with_email),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.link2,
        )
    }
}
