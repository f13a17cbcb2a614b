/*
 * Shows report reason texts as simple list rows: submitList swaps in new reasons, and the filter
 * never narrows them, so every reason stays listed.
 */
package com.fenlelia.messaging.core.report.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

internal class ReportUserReasonsAdapter(
    context: Context,
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
    private var reasons: List<String> = emptyList()

    fun submitList(reasons: List<String>) {
        // List equality compares content, so re-submitting an identical list skips the clearing,
        // re-adding and notifying.
        if (this.reasons == reasons) return
        this.reasons = reasons
        clear()
        addAll(reasons)
        notifyDataSetChanged()
    }

    override fun getFilter(): EmptyFilter {
        return EmptyFilter
    }

    object EmptyFilter : Filter() {
        private val emptyFilterResults = FilterResults()

        /**
         * One shared empty result serves every constraint.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return emptyFilterResults
        }

        override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults?,
        ) {
            // no-op
        }
    }
}
