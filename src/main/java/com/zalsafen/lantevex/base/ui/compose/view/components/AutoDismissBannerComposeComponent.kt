/*
 * Shows a banner whose visibility comes from state owned by the caller. Each time that state turns
 * true, it schedules a callback on the lifecycle scope it is given. The callback does not hide the
 * banner, so the caller has to decide what to do. Turning the state false cancels any pending
 * timer.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AutoDismissBannerComposeComponent(
    modifier: Modifier = Modifier,
    bannerVisibility: MutableState<Boolean>,
    lifecycleScope: LifecycleCoroutineScope,
    title: String = "",
    content: String,
    bannerType: BannerViewType,
    firstButton: BannerComposeComponent.Button? = null,
    secondButton: BannerComposeComponent.Button? = null,
    delay: Long = 5000L,
    onAutoHideDelay: () -> Unit
) {
    // Kept across recompositions so the pending auto-hide can be cancelled
    var job: MutableState<Job?> = remember { mutableStateOf(null) }

    BannerComposeComponent(
        modifier = modifier,
        title = title,
        content = content,
        bannerType = bannerType,
        state = bannerVisibility,
        firstButton = firstButton,
        secondButton = secondButton
    )

    // The job runs on lifecycleScope, not on a composition scope, so it has to be cancelled here
    // when the banner leaves composition.
    DisposableEffect(Unit) {
        onDispose { job.value?.cancel() }
    }

    // Runs again on each visibility change. Showing the banner at 0 ms with the default delay
    // fires the callback at 5000 ms, unless the banner is hidden first.
    LaunchedEffect(bannerVisibility.value) {
        if (bannerVisibility.value) {
            job.value = lifecycleScope.launch {
                delay(delay)
                onAutoHideDelay.invoke()
            }
        } else {
            job.value?.cancel()
        }
    }
}
