/*
 * Holds one shared composable row content for the email action: a 24 dp unread-email icon, an 8 dp
 * gap, then the continue-with-email label.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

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

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

internal object `ComposableSingletons$GuidedOnboardingBenefitsScreenKt` {
    /**
     * The icon's content description is null, so accessibility services skip it and announce only
     * the label, which is kept to one line and cut with an ellipsis when the row is too narrow.
     */
    internal val `lambda$894949858`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_email_action_unread_small
            ),
            modifier = Modifier.size(DpSize(24.dp, 24.dp)),
            contentDescription = null
        )
        Spacer(8.dp)
        Text(
            text = stringResource(
                id = R.string.continue_with_email
            ),
            style = RETheme.typography.link2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
