/*
 * Builds a new HighlightViewDataSource on each call from MessagingUI's current highlight provider
 * and an empty sparse array of weakly held views.
 */
package com.fenlelia.messaging.core.common.ui

import android.view.View

import androidx.collection.SparseArrayCompat

import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource

import java.lang.ref.WeakReference

internal object HighlightViewDataSourceFactory : () -> HighlightViewDataSource {
    override fun invoke() : HighlightViewDataSource {
        return HighlightViewDataSource(
            MessagingUI.messagingHighlightProvider,
            SparseArrayCompat<WeakReference<View>>()
        )
    }
}
