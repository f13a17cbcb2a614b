/*
 * Lambdas with receivers that supply the content for the online guided tour option of the contact
 * form: one lays out a label and a pill-shaped badge inside a row, and one shows an info notice
 * inside an animated visibility block. Because of their receivers, each can only be invoked where
 * a RowScope or an AnimatedVisibilityScope is in scope. Both take their colours and text styles
 * from RETheme.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

// Label of the online guided tour checkbox, followed by a "new" badge.
internal val ogtGuidedTourLabelRow: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f),
        text = stringResource(id = R.string.contact_form_online_guided_tour),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.body2
    )

    Text(
        modifier = Modifier
            .padding(start = 12.dp)
            .background(color = RETheme.colors.colorAccent, shape = RoundedCornerShape(32.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp),
        text = stringResource(id = R.string.contact_form_label_new),
        color = RETheme.colors.colorOnPrimary,
        style = RETheme.typography.callout
    )
}

/**
 * Notice content for an AnimatedVisibility block. The modifier order sets the spacing: the first
 * 16dp top padding lies outside the rounded info-container background, and the 16dp padding
 * applied after the background insets the text inside the box.
 */
internal val ogtPublisherNotice: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(
                color = RETheme.colors.colorInfoContainer,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        text = stringResource(id = R.string.contact_form_ogt_publisher_will_notify_you),
        color = RETheme.colors.colorPrimaryVariant,
        style = RETheme.typography.small
    )
}
