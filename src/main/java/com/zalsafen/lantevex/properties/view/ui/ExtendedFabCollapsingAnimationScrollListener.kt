/*
 * Shrinks an extended FAB while a RecyclerView is scrolled down, and expands it on upward
 * scrolling or after a pause once scrolling stops. A direction counts only after two consecutive
 * scroll events with the same sign, tracked through lastDeltaY. When scrolling goes idle, a
 * delayed expand is launched in the given scope; a later downward scroll or another idle state
 * cancels it.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * delayUntilExtendingAction is in milliseconds.
 */
internal class ExtendedFabCollapsingAnimationScrollListener(
    private val scope: CoroutineScope,
    private val onExpand: () -> Unit,
    private val onShrink: () -> Unit,
    private val delayUntilExtendingAction: Int = 1666
) : RecyclerView.OnScrollListener() {

    private var scrollingState = ScrollingState.None
    private var lastDeltaY = 0
    private var extendJob: Job? = null

    private enum class ScrollingState { Up, Down, None }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Example: dy 5 after lastDeltaY 0 gives None, then dy 8 gives Down; a reversal such as dy
        // -3 after 8 gives None, so one event never changes the FAB.
        scrollingState = when {
            (dy > 0 && lastDeltaY > 0) -> ScrollingState.Down
            (dy < 0 && lastDeltaY < 0) -> ScrollingState.Up
            else -> ScrollingState.None
        }
        when (scrollingState) {
            ScrollingState.Up -> onExpand()
            ScrollingState.Down -> {
                // This cancels a pending delayed expand so the FAB does not re-expand while the
                // user keeps scrolling down.
                extendJob?.cancel()
                onShrink()
            }
            ScrollingState.None -> Unit
        }
        lastDeltaY = dy
    }

    @SuppressLint("SwitchIntDef")
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) =
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Resetting here means the next gesture again needs two events in the same
                // direction before it takes effect.
                lastDeltaY = 0
                scrollingState = ScrollingState.None
                extendJob?.cancel()
                // The expand only fires if the scope is still active after the delay.
                extendJob = scope.launch {
                    delay(delayUntilExtendingAction.toLong())
                    onExpand()
                }
            }
            else -> Unit
        }
}
