/*
 * Shows dismissible top error banners for a lost connection or a generic failure, driven by a
 * Boolean state the caller owns: each composable sets it to true, passes it to LantevexBanner as
 * visibility, and clears it on close.
 */
package com.fenlelia.lantevex.account.presentation.screens.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.zalsafen.lantevex.baseui.R

@Composable
fun ShowInternetError(showErrorBanner: MutableState<Boolean>) {
    // Writing true during composition re-shows the banner each time this runs, so it stays hidden
    // after closing only while this is not called again.
    showErrorBanner.value = true

    LantevexBanner(
        visible = showErrorBanner,
        bannerType = BannerType.topError,
        content = { Text(text = stringResource(id = R.string.connectionInternetFailedTitle)) },
        trailingContent = { Text(text = stringResource(id = R.string.banner_feedback_error_dismiss_button)) },
        onClose = { showErrorBanner.value = false },
    )
}

@Composable
fun ShowGenericError(showErrorBanner: MutableState<Boolean>) {
    // Same rule as the internet banner: every run forces the banner visible.
    showErrorBanner.value = true

    LantevexBanner(
        visible = showErrorBanner,
        bannerType = BannerType.topError,
        content = { Text(text = stringResource(id = R.string.error_generic_title)) },
        trailingContent = { Text(text = stringResource(id = R.string.banner_feedback_error_dismiss_button)) },
        onClose = { showErrorBanner.value = false },
    )
}
