/*
 * Contract that turns a free-text prompt into filters while suspending.
 */
package com.fenlelia.lantevex.search.ai.domain.repository

import com.fenlelia.lantevex.search.ai.domain.model.AISearchResult

interface SearchAIRepository {

    suspend fun getFiltersFromAISearch(prompt: String): AISearchResult
}
