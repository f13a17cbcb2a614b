package com.zalsafen.lantevex.home.view.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner

/**
 * Draws the same top-error banner as CodeIntroBannerContent and reads the same activity fields,
 * showErrorBanner and errorBannerText, so both classes show whatever message the activity holds
 * there.
 */
internal class OtpBannerContent(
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
