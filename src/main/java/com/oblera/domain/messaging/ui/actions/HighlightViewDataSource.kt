/*
 * Keeps weak references to views whose type matches the provider's current highlight model, keyed
 * by highlight type, so the view and style to highlight can be fetched later.
 */
package com.oblera.domain.messaging.ui.actions

import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.collection.set
import com.oblera.domain.messaging.utils.MessagingHighlightProvider
import com.oblera.domain.messaging.utils.isNotNull
import java.lang.ref.WeakReference

internal class HighlightViewDataSource(
    private val messagingHighlightProvider: MessagingHighlightProvider,
    internal val highlightTypeViewHashMap: SparseArrayCompat<WeakReference<View>> = SparseArrayCompat()
) {
    /**
     * Stores the view only when both the type and the integration name (first and third model
     * components) match; otherwise it does nothing.
     */
    fun add(type: Int, integrationName: String, view: View) {
        messagingHighlightProvider.highlightModel?.let { (
            highlightType,
            _,
            integrationName1) ->
            if (type == highlightType && integrationName == integrationName1) {
                // A weak reference lets the view be collected, after which the lookup gives null.
                highlightTypeViewHashMap[type] = WeakReference(view)
            }
        }
    }

    /**
     * Matches on type alone and ignores the integration name.
     */
    fun add(type: Int, view: View) {
        messagingHighlightProvider.highlightModel?.let { (highlightType) ->
            if (type == highlightType) {
                highlightTypeViewHashMap[type] = WeakReference(view)
            }
        }
    }

    /**
     * Null when no model is set; the view is null when none was stored for that type or it was
     * collected.
     */
    fun highlightViewStylePair(): Pair<View?, Int>? =
        messagingHighlightProvider.highlightModel?.let { (highlightType, style) ->
            Pair(highlightTypeViewHashMap[highlightType]?.get(), style)
        }

    // -1 when there is nothing to highlight
    fun highlightViewType(): Int {
        val highlightModel = messagingHighlightProvider.highlightModel
        return if (highlightModel.isNotNull()) highlightModel!!.highlightType else -1
    }

    fun clearHighlightTypeViewHashMap() {
        highlightTypeViewHashMap.clear()
    }
}
