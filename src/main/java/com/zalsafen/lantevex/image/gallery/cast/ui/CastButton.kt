/*
 * Wraps the view-based MediaRouteButton so a Compose screen can show the Cast device picker.
 */
package com.zalsafen.lantevex.image.gallery.cast.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

@Composable
fun CastButton(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // AndroidView calls the factory only when it first creates the view; later recompositions just
    // reapply the modifier.
    AndroidView(
        factory = {
            MediaRouteButton(context).apply {
                // Connects the button to the Cast framework's route selection, so it can list Cast
                // devices.
                CastButtonFactory.setUpMediaRouteButton(
                    context,
                    this,
                )
            }
        },
        modifier = modifier,
    )
}
