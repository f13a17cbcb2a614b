/*
 * Shows a top error banner about a failed account deletion, with a button that calls onDismiss.
 * Visibility is a MutableState handed straight to LantevexBanner, so the caller and the banner
 * share it. This code does not change that state on dismiss.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons

@Composable
fun DeleteAccountErrorBanner(
    visible: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    LantevexBanner(
        visible = visible,
        bannerType = BannerType.topError,
        content = { Text(text = stringResource(R.string.delete_account_error_message)) },
        trailingContent =
            {
                LantevexButtons.FlatMediumButton(
                    onClick = onDismiss,
                    text = stringResource(com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button),
                )
            },
    )
}
