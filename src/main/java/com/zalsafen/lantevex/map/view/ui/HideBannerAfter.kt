/*
 * Suspends for the given duration, then hides the banner and notifies the caller.
 */
package com.zalsafen.lantevex.map.view.ui

import kotlin.time.Duration
import kotlinx.coroutines.delay

internal suspend fun MapActivity.hideBannerAfter(autoDismissAfter: Duration, onDismiss: () -> Unit) {
    // If the calling coroutine is cancelled during this wait, neither the hide nor onDismiss runs.
    delay(autoDismissAfter)
    // The banner is hidden before onDismiss, so the callback already sees it hidden.
    isBannerVisible.value = false
    onDismiss()
}
