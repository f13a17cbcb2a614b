/*
 * Outcome returned from AI search; its only case signals applied filters.
 */
package com.fenlelia.lantevex.search.ai.launcher

sealed class SearchAIResult {
    data object OnSearchAIFiltersApplied : SearchAIResult()
}
