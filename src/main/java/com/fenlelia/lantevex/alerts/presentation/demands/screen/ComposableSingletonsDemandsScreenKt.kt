package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.realestate.theme.RETheme

/**
 * Object used to hold composable constants.
 */
object ComposableSingletonsDemandsScreenKt {
    // Empty content
    internal val emptyContentLambda: @Composable (Nothing) -> Unit = {}

    // Title of the disabled demands section
    internal val disabledSectionTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.demands_disabled_section_title),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3,
        )
    }

    // Horizontal spacing item
    internal val horizontalSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(16.dp))
    }
}
