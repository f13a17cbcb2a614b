/*
 * Singleton factory that builds a HighlightViewDataSource from MessagingUI's highlight provider
 * and an empty sparse array of weak view references.
 */
package com.oblera.domain.messaging.ui

import android.view.View
import androidx.collection.SparseArrayCompat
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource
import java.lang.ref.WeakReference

internal object HighlightViewDataSourceFactory: () -> HighlightViewDataSource {

    override fun invoke(): HighlightViewDataSource {
        // Reads MessagingUI, so this throws if initializeSdk has not run yet.
        return HighlightViewDataSource(
                MessagingUI.messagingHighlightProvider,
                SparseArrayCompat<WeakReference<View>>()
        )
    }

}
