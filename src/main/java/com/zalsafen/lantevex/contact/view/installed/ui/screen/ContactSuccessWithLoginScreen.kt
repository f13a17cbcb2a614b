package com.zalsafen.lantevex.contact.view.installed.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenlelia.realestate.theme.RETheme

import com.zalsafen.lantevex.contact.view.installed.R

/**
 * Declared with a RowScope receiver, so it can only be called from inside a Row or another
 * RowScope content slot.
 */
private val forgotPasswordLink: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.login_after_contact_forgot_password),
        style = RETheme.typography.link1,
    )
}
