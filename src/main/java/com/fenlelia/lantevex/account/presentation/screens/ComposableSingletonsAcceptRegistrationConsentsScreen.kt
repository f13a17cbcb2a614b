/*
 * Holds prebuilt composable content for the registration consent screen: a close icon plus two
 * single-line error texts, one for a consent that must be accepted and one for mandatory privacy
 * and legal conditions. Each is an object-level value, so every read returns the same lambda
 * instance.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable

internal object `ComposableSingletons$AcceptRegistrationConsentsScreenKt` {
    /**
     * The icon has no content description, so accessibility services skip it, and its tint follows
     * the theme's on-surface colour.
     */
    internal val `lambda$-670589083`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(drawable.icon_cross),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface,
        )
    }
    internal val `lambda$-410578518`: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.must_accept_consent))
    }
    internal val `lambda$-1412002477`: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.register_error_privacy_legal_conditions_mandatory))
    }
}
