/*
 * Records which items of a lazy list have been seen and reports them in batches. While composed,
 * trackImpressions watches the visible indexes, keeps those that exist in items and hold a T, and
 * stores each index not yet recorded, calling onImpressionDetectedListener for it at once.
 * collectImpressions turns the recorded indexes into one batch, clears them and bumps resetCount,
 * so the items still on screen are recorded again as fresh impressions. A batch is flushed when
 * the lifecycle owner pauses and when setItems receives a different list.
 */
package com.fenlelia.spain.impressiontracker

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.android.extensions.koin.activityScope
import org.koin.core.parameter.parametersOf

class LazyListItemImpressionTracker<T>(
    lifecycleOwner: LifecycleOwner,
    val lazyListState: LazyListState,
    private val onImpressionsCollectedListener: (List<ItemImpression<T>>) -> Unit,
    private val onImpressionDetectedListener: (ItemImpression<T>) -> Unit = {},
) {

    // Indexes reported by the lazy list are looked up in this list, so it must match the list's
    // current content.
    val items: MutableList<Any?> = mutableListOf()
    // Indexes already recorded since the last collection, in the order they were first seen.
    private val visibleItemsIndex = mutableListOf<Int>()

    @PublishedApi
    internal val resetCount = mutableStateOf(0)

    fun getVisibleItemsIndex(): List<Int> {
        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
        // With no items at all, any reported visible entries are ignored.
        return if (lazyListState.layoutInfo.totalItemsCount == 0) {
            emptyList()
        } else {
            visibleItemsInfo.toMutableList().map { it.index }
        }
    }

    init {
        bindLifecycle(lifecycleOwner)
    }

    private fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Pausing flushes the pending batch, and only a non-empty batch reaches the
                // listener.
                val impressions = collectImpressions()
                if (impressions.isNotEmpty()) {
                    onImpressionsCollectedListener.invoke(impressions)
                }
            }

        })
    }

    fun setItems(items: List<Any?>) {
        // Lists compare by content, so an equal new list keeps the recorded indexes. A different
        // one flushes first, while the indexes still resolve against the old items.
        if (this.items != items) {
            val impressions = collectImpressions()
            if (impressions.isNotEmpty()) {
                onImpressionsCollectedListener.invoke(impressions)
            }
        }
        this.items.apply {
            clear()
            addAll(items)
        }
    }

    @Composable
    inline fun <reified T> trackImpressions() {
        // derivedStateOf only changes when the visible index list changes, so the effect below
        // restarts on scroll that changes visibility or when tracking is reset.
        val visibleItemsIndex = remember(lazyListState) {
            derivedStateOf { getVisibleItemsIndex() }
        }.value.toMutableList()

        // Indexes past the end of items are dropped: with 3 items and visible indexes [2, 3], only
        // 2 is checked for type T.
        LaunchedEffect(visibleItemsIndex, resetCount.value) {
            visibleItemsIndex
                .filter { it < items.size }
                .filter { items[it] is T }
                .toMutableList()
                .let(::requestUpdate)
        }
    }

    fun collectImpressions(): List<ItemImpression<T>> {
        return getImpressions(visibleItemsIndex).also {
            visibleItemsIndex.clear()
            // This increment restarts the effect, which records the items still on screen again.
            resetCount.value++
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getImpressions(
        indexes: MutableList<Int>
    ): List<ItemImpression<T>> {
        // The index fills both of the first two fields.
        return indexes.map { ItemImpression(it, it, items[it] as T) }
    }

    fun requestUpdate(visibleItemsIndex: MutableList<Int>) {
        if (visibleItemsIndex.isNotEmpty()) {
            updateDistinctVisibleItemsIndex(visibleItemsIndex) {
                it.forEach(onImpressionDetectedListener)
            }
        }
    }

    private fun updateDistinctVisibleItemsIndex(
        indexes: MutableList<Int>,
        onUpdate: (List<ItemImpression<T>>) -> Unit
    ) {
        // Each index not yet tracked is recorded as soon as it is seen, so repeated indexes count once
        val distinctIndexes = visibleItemsIndex.run {
            // add runs only when contains is false, so tracked [4] and incoming [4, 5, 5] yield
            // [5] and tracked becomes [4, 5].
            indexes.filter { index -> !contains(index) && add(index) }
        }
        onUpdate(getImpressions(distinctIndexes.toMutableList()))
    }

    companion object {
        @Composable
        inline fun <reified T> LazyListState.trackImpressions(
            items: List<Any?>,
            noinline onImpressionsCollectedListener: (List<ItemImpression<T>>) -> Unit,
            noinline onImpressionDetectedListener: (ItemImpression<T>) -> Unit = {},
        ): LazyListItemImpressionTracker<T> {
            val lifecycleOwner = LocalLifecycleOwner.current
            val activity = LocalContext.current as ComponentActivity
            // The tracker comes from the activity's Koin scope, built with these four values as
            // its constructor parameters.
            val tracker by lazy {
                activity.activityScope.get<LazyListItemImpressionTracker<T>> {
                    parametersOf(
                        lifecycleOwner,
                        this@trackImpressions,
                        onImpressionsCollectedListener,
                        onImpressionDetectedListener
                    )
                }
            }

            // This runs on every recomposition, but only a changed list causes a flush.
            tracker.setItems(items)
            tracker.trackImpressions<T>()
            return tracker
        }
    }
}
