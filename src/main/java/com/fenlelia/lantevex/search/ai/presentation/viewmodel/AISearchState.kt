/*
 * Sealed AI search state whose only case holds a nullable location and an optional last prompt.
 */
package com.fenlelia.lantevex.search.ai.presentation.viewmodel

sealed class AISearchState {

    data class AISearchInitializeSuccess(val location: String?, val lastPrompt: String? = null) : AISearchState()
}
