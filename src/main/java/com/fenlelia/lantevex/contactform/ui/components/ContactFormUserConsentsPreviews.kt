package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contactform.R
import com.fenlelia.realestate.theme.RETheme

// Label of the checkbox about receiving similar properties.
internal val userConsentsLegalAlert: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 8.dp),
        text = stringResource(id = R.string.contact_form_legal_alert_about_similar_properties),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.small
    )
}
