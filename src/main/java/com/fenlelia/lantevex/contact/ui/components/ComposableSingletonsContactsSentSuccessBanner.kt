/*
 * Defines a banner body made of a subhead title and a smaller description text. Both texts use the
 * on-success-container color, and an 8 dp Spacer call sits between them.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * The ColumnScope receiver means this can only be invoked inside a Column, which stacks the two
 * texts vertically.
 */
internal val sentSuccessBannerLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = androidx.compose.ui.res.stringResource(R.string.contacts_messages_sent_successfully_title),
        color = RETheme.colors.colorOnSuccessContainer,
        style = RETheme.typography.smallSubhead,
    )
    Spacer(8.dp)
    Text(
        text = androidx.compose.ui.res.stringResource(R.string.contacts_messages_sent_successfully_description),
        color = RETheme.colors.colorOnSuccessContainer,
        style = RETheme.typography.small,
    )
}
