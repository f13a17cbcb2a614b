/*
 * Provides the heading item for the disabled demands section, taking its text from the fragment's
 * resources and styling it with the theme's title3 typography and on-surface colour.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.realestate.theme.RETheme

internal fun DemandsDisabledSectionTitle(
    fragment: DemandsFragment,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier =
            Modifier.padding(16.dp),
        text = fragment.getString(R.string.demands_disabled_section_title),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.title3,
    )
}
