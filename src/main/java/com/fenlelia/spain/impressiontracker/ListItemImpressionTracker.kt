package com.fenlelia.spain.impressiontracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.spain.impressiontracker.recyclerview.RecyclerViewImpressionDataSource
import com.fenlelia.spain.impressiontracker.recyclerview.dispatchItemVisibility
import timber.log.Timber

/**
 * Impressions of the items of a RecyclerView: each item seen on screen counts once (by its
 * distinct impression key) until the owner pauses, when the impressions gathered so far are handed
 * to onImpressionsCollectedListener and counting starts over.
 */
class ListItemImpressionTracker<T : Any> internal constructor(
    lifecycleOwner: LifecycleOwner,
    private val dataSource: ListImpressionDataSource<T>,
    private val onImpressionsCollectedListener: (List<ItemImpression<T>>) -> Unit
) {

    private val impressions = LinkedHashMap<Any, ItemImpression<T>>()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                val collected = collectImpressions()
                if (collected.isNotEmpty()) {
                    onImpressionsCollectedListener.invoke(collected)
                }
            }
        })
    }

    /**
     * Positions whose view is not an Impressionable (headers, banners) are passed over.
     */
    fun onItemsVisible(positions: IntRange) {
        positions.forEach { position ->
            dataSource.getData(position)?.let { impressionable ->
                impressions.getOrPut(impressionable.distinctImpressionKey()) {
                    ItemImpression(position, position, impressionable.impressionItem())
                }
            }
        }
    }

    fun collectImpressions(): List<ItemImpression<T>> =
        impressions.values.toList().also { impressions.clear() }
}

/**
 * Tracks the impressions of this list's items for as long as lifecycleOwner lives.
 */
fun <T : Any> RecyclerView.trackImpressions(
    lifecycleOwner: LifecycleOwner,
    onImpressionsCollectedListener: (List<ItemImpression<T>>) -> Unit
): ListItemImpressionTracker<T> {
    val tracker = ListItemImpressionTracker(
        lifecycleOwner,
        RecyclerViewImpressionDataSource<T>(this, TimberLogger),
        onImpressionsCollectedListener
    )
    dispatchItemVisibility(lifecycleOwner, tracker::onItemsVisible)
    return tracker
}

private object TimberLogger : Logger {
    override fun e(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }
}
