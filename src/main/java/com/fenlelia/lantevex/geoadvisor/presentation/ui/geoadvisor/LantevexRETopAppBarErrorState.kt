/*
 * Shows a full error state for the GeoAdvisor screen. A Column puts a top bar with an empty title
 * above the shared error view. The two callbacks go straight to the back icon and the retry
 * button, so the caller handles both navigation and reloading.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

/**
 * The GeoAdvisor screen's own error state: the back arrow of its top bar over the generic error
 * view, with a button that loads the screen again.
 */
@Composable
internal fun LantevexRETopAppBarErrorState(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    @Suppress("UNUSED_PARAMETER") error: Any?,
) {
    Column {
        // The title slot is empty, so the bar shows only the back arrow on the theme's surface
        // colour.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // The description comes from a shared string resource, so screen readers
                    // announce the back action.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.common_returnto)
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = RETheme.colors.colorSurface)
        )
        // The illustration, title and description are all fixed generic error resources passed as
        // ids; the trailing lambda fills the view's action slot.
        ErrorViewComposeComponent(
            model = ErrorUiModel(
                illustration = R.drawable.illustration_error,
                title = R.string.error_generic_title,
                description = R.string.error_generic_description,
            )
        ) {
            // Tapping retry only calls onRefresh; reloading and leaving this state are up to the
            // caller.
            LantevexButtons.FilledMediumButton(
                onClick = onRefresh,
                text = stringResource(R.string.in_app_updates_try_again)
            )
        }
    }
}
