/*
 * Displays an auto-dismissing error banner inside a ComposeView, driven by a shared visible flag.
 * The banner's button and its close action both clear the flag. Once the flag is false, the
 * hosting ComposeView is set to GONE, so the banner and its container disappear together.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.baseui.R
import androidx.compose.runtime.Composable
import java.util.Locale

class DemandsFragmentOnDemandNotUpdatedContent(
    private val visible : MutableState<Boolean>,
    private val composeView : ComposeView,
    private val fragment : DemandsFragment
) {
    @Composable
    operator fun invoke() {
        // The effect restarts on every change of the flag, so a false value set by either handler
        // below or from elsewhere collapses the view. A true value does not make the view visible
        // again here.
        LaunchedEffect(visible.value) {
            if (!visible.value) {
                composeView.visibility = View.GONE
            }
        }
        // Both strings come from the fragment's resources, and the button label is uppercased with
        // Locale.ROOT so its casing does not depend on the device locale.
        AutoDismissBannerComposeComponent(
            visible = visible,
            lifecycleScope = fragment.lifecycleScope,
            message = fragment.getString(R.string.banner_feedback_error_message),
            bannerViewType = BannerViewType.error,
            button = BannerComposeComponent.Button(label = fragment.getString(R.string.banner_feedback_understood_button).uppercase(Locale.ROOT)) {
                visible.value = false
            },
            onClose = { visible.value = false }
        )
    }
}
