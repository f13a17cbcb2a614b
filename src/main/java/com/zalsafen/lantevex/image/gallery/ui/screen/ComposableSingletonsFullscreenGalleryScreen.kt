/*
 * Holds composable lambdas that are built once and reused. The close icon lambda is open to the
 * package. The private preview lambdas form a chain: the themed one wraps the screen preview in
 * RETheme.
 */
package com.zalsafen.lantevex.image.gallery.ui.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.oblera.spain.prado.R
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.image.gallery.R.drawable
import com.zalsafen.lantevex.image.gallery.ui.model.FullscreenGalleryPresentationModel

// ComposableSingletons code
internal object ComposableSingletonsFullscreenGalleryScreenKt {
    /**
     * The icon image comes from the gallery module's drawables, while its description text comes
     * from another module's string resources. The tint reads RETheme's background colour.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(drawable.ic_close),
            stringResource(
                R.string.prado_icon_closed_gallery_description
            ),
            tint = RETheme.colors.colorBackground,
        )
    }

    /**
     * The arguments are positional, so reordering the parameters of FullscreenGalleryScreen or its
     * model silently changes their meaning. All callbacks are empty, so interactions do nothing
     * here.
     */
    private val previewScreenLambda: @Composable () -> Unit = {
        FullscreenGalleryScreen(
            FullscreenGalleryPresentationModel(
                true,
                ContactBarPresentationModel.any(),
                null,
                listOf(
                    "https://picsum.photos/200/300",
                    "https://picsum.photos/200/304",
                    "https://picsum.photos/200/302"
                ),
                0
            ),
            {}, true,
            true,
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Adds the theme around the bare preview, which sets none itself.
     */
    private val themedPreviewScreenLambda: @Composable () -> Unit = {
        RETheme { previewScreenLambda() }
    }
}
