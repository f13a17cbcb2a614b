/*
 * Shows a top-error LantevexBanner driven only by activity fields. showErrorBanner sets whether it
 * is visible and errorBannerText.value supplies the title, so this class keeps no state of its
 * own.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner

internal class CodeIntroBannerContent(
    private val activity: NewHomeActivity
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LantevexBanner(
            visible = activity.showErrorBanner,
            bannerType = BannerType.topError,
            title = {
                Text(activity.errorBannerText.value)
            }
        )
    }
}
