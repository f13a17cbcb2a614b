/*
 * Holds fixed pieces of composable content, a cross icon and the banner texts and header for
 * account and email states, as values in one object, so every read of a value returns the same
 * lambda instance. Each lambda takes no input and draws its text or image from string and drawable
 * resources, with colours and type styles from RETheme. The lambdas with a ColumnScope, BoxScope
 * or RowScope receiver can only be passed to slots that supply that scope. The email-validation
 * header is built from two other values in this object, used as the badge and the content of a
 * BadgedBox.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

internal object `ComposableSingletons$HomeActivityKt` {
    // Renders nothing; its parameter type has no values, so it is never invoked with content.
    internal val `lambda$1568737162`: @Composable (Nothing) -> Unit = { }

    /**
     * With a null contentDescription, accessibility services treat this cross icon as decorative
     * and do not announce it.
     */
    internal val `lambda$648267347`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.icon_cross),
            contentDescription = null,
        )
    }

    /**
     * Uses the error-container text colour and the body style; the other banner texts in this
     * object use the smaller style.
     */
    internal val `lambda$1319810586`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.account_disabled_banner_message),
            color = RETheme.colors.colorOnErrorContainer,
            style = RETheme.typography.body,
        )
    }

    /**
     * Success text for a deleted account, drawn in the success-container text colour so it reads
     * against a success-coloured background.
     */
    internal val `lambda$805115163`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.delete_account_success_banner),
            color = RETheme.colors.colorOnSuccessContainer,
            style = RETheme.typography.small,
        )
    }

    /**
     * Shares its colour and style with the other success messages, so the success banners look the
     * same.
     */
    internal val `lambda$-1546475196`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.validate_email_success_banner),
            color = RETheme.colors.colorOnSuccessContainer,
            style = RETheme.typography.small,
        )
    }

    /**
     * A Badge with no content draws as a small dot, used here as the unread marker on the email
     * icon.
     */
    internal val `lambda$1154697208`: @Composable BoxScope.() -> Unit = {
        Badge()
    }

    /**
     * The literal "Email" is what accessibility services read for this icon, whatever the device
     * language.
     */
    internal val `lambda$1825004342`: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_email_action_unread),
            contentDescription = "Email",
        )
    }

    /**
     * Builds its own Row inside the given RowScope so the icon, gap and title stay together at the
     * start and are aligned to their tops.
     */
    internal val `lambda$-607686132`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BadgedBox(badge = `ComposableSingletons$HomeActivityKt`.`lambda$1154697208`, content = `ComposableSingletons$HomeActivityKt`.`lambda$1825004342`)
            Spacer(8.dp)
            Text(
                text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.validate_email_banner_title),
                color = RETheme.colors.colorOnInfoContainer,
                style = RETheme.typography.headline1,
            )
        }
    }

    /**
     * Body text uses a dimmed surface colour, so it reads as less prominent than the title in the
     * info colour.
     */
    internal val `lambda$-845412733`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.validate_email_banner_body),
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.small,
        )
    }

    internal val `lambda$1094554595`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.validate_email_sent_banner_success),
            color = RETheme.colors.colorOnSuccessContainer,
            style = RETheme.typography.small,
        )
    }

    /**
     * Error counterpart of the "sent" success text above, with the same small style but the
     * error-container colour.
     */
    internal val `lambda$-559382910`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = com.fenlelia.lantevex.home.ui.components.R.string.validate_email_sent_banner_error),
            color = RETheme.colors.colorOnErrorContainer,
            style = RETheme.typography.small,
        )
    }
}
