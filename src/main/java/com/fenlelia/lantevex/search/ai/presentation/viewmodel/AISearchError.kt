/*
 * Sealed base for AI search error types, with no subtypes declared.
 */
package com.fenlelia.lantevex.search.ai.presentation.viewmodel

sealed class AISearchError {
}
