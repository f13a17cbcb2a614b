/*
 * Keeps track of which on-screen view belongs to the current highlight and pairs that view with
 * the highlight's style. add stores a view only when the provider's current highlight model has
 * the same type, and one overload also requires the same integration name. highlightViewStylePair
 * reads the model again and looks up the view for its type. Views are held through weak references
 * so this map does not keep them alive.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.view.View
import androidx.collection.SparseArrayCompat
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider.HighlightType
import java.lang.ref.WeakReference

class HighlightViewDataSource(
    private val messagingHighlightProvider: MessagingHighlightProvider,
    internal val highlightTypeViewHashMap: SparseArrayCompat<WeakReference<View>> = SparseArrayCompat()
) {

    fun add(
        @HighlightType type: Int,
        integrationName: String,
        view: View
    ) {
        messagingHighlightProvider.getHighlightModel()?.let { highlightModel ->
            when {
                // Both type and integration name must match or nothing is stored; a later matching
                // add for the same type replaces the earlier view.
                highlightModel.highlightType == type && highlightModel.integrationName == integrationName ->
                    highlightTypeViewHashMap.put(type, WeakReference(view))
            }
        }
    }

    fun add(
        @HighlightType type: Int,
        view: View
    ) {
        messagingHighlightProvider.getHighlightModel()?.let { highlightModel ->
            when {
                highlightModel.highlightType == type
                -> highlightTypeViewHashMap.put(type, WeakReference(view))
            }
        }
    }

    /**
     * Null when the provider has no model; the view in the pair is null when none was added for
     * that type or it has already been collected.
     */
    fun highlightViewStylePair(): Pair<View?, Int>? =
        messagingHighlightProvider.getHighlightModel()?.let { highlightModel ->
            highlightTypeViewHashMap.get(highlightModel.highlightType)?.get() to highlightModel.style
        }

    fun clearHighlightTypeViewHashMap() {
        highlightTypeViewHashMap.clear()
    }
}
