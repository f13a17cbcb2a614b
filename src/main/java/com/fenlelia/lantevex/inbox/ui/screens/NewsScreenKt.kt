/*
 * Hosts a NewsComponent view inside Compose so that it fills the space given by the modifier. The
 * view's onLoad runs on each update pass, and onHide runs when the view is released.
 */
@file:JvmName("NewsScreenKt")

package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.lantevex.news.NewsComponent

@Composable
fun NewsScreen(modifier: Modifier=Modifier) {
    AndroidView(
        factory = { NewsComponent(it) },
        modifier= modifier.fillMaxSize(),
        onRelease = { it.onHide() },
        update = { it.onLoad() },
    )
}
