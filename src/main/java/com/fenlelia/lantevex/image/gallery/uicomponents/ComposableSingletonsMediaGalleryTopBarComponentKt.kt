/*
 * Holds reusable composable lambdas: a tinted close icon, and two top-bar samples, one without and
 * one with an indicator title. Each sample also has a version wrapped in RETheme.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

object ComposableSingletonsMediaGalleryTopBarComponentKt {
    /**
     * Close icon from the base UI drawables, tinted with the theme's primary colour.
     */
    internal val closeIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(BaseUiR.drawable.ic_close),
            contentDescription = "Close",
            tint = RETheme.colors.colorPrimary
        )
    }
    /**
     * The close callback is empty, so tapping close here does nothing.
     */
    internal val photosButton: @Composable (() -> Unit) = {
        MediaGalleryTopBarComponent(icon = R.drawable.ic_photos, accessibilityText = "Photos", onCloseClick = {

        })
    }
    internal val themedPhotosButton: @Composable (() -> Unit) = {
        RETheme(content = photosButton)
    }
    /**
     * Same as photosButton but also passes "2/5" as the indicator title.
     */
    internal val photosButtonWithSubtitle: @Composable (() -> Unit) = {
        MediaGalleryTopBarComponent(icon = R.drawable.ic_photos, accessibilityText = "Photos", indicatorTitle = "2/5", onCloseClick = {

        })
    }
    internal val themedPhotosButtonWithSubtitle: @Composable (() -> Unit) = {
        RETheme(content = photosButtonWithSubtitle)
    }
}
