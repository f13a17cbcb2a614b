/*
 * Header icon content for editable user info: the ic_editable drawable tinted with the theme's
 * primary colour.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenlelia.realestate.theme.RETheme

/**
 * Passing a null contentDescription makes accessibility services treat the icon as decorative.
 */
internal val editableHeaderIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_editable),
        tint = RETheme.colors.colorPrimary,
        contentDescription = null
    )
}
