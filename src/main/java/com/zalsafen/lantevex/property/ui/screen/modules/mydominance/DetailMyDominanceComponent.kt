/*
 * Contract for binding a my-dominance detail item into a view group supplied by the caller, using
 * the given context.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.mydominance

import android.content.Context
import android.view.ViewGroup
import com.zalsafen.lantevex.property.ui.model.DetailItemMyDominanceViewModel

interface DetailMyDominanceComponent {
    fun bind(
        context: Context,
        detailItemMyDominance: DetailItemMyDominanceViewModel,
        container: ViewGroup
    )
}
