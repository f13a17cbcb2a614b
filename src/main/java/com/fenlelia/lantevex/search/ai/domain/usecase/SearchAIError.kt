/*
 * Typed failures that the filter use case returns in Either.Left, split by cause.
 */
package com.fenlelia.lantevex.search.ai.domain.usecase

sealed class SearchAIError : Throwable() {
    data object BadPromptRequest : SearchAIError()
    data object Generic : SearchAIError()
}
