/*
 * Holds two composable slot lambdas as properties of one object, so each is built once and the
 * same instance is reused. One is a themed title for rating a neighborhood and the other is a
 * back-arrow icon.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.rate

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.string as BaseUiString

@Suppress("ClassName")
internal object ComposableSingletons {
    val rateTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.geoadvidor_rate_your_neighborhood),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead
        )
    }
    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts, and its content
     * description comes from the shared base UI strings.
     */
    val backNavigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = BaseUiString.back)
        )
    }
}
