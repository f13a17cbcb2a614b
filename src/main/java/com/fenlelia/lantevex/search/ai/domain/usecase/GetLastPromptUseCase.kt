/*
 * Reads the remembered prompt straight from the session repository; null means no prompt is
 * returned.
 */
package com.fenlelia.lantevex.search.ai.domain.usecase

import com.fenlelia.lantevex.search.ai.domain.repository.AISearchSessionRepository

class GetLastPromptUseCase(private val aiSearchSessionRepository: AISearchSessionRepository) {

    fun getLastPrompt(): String? = aiSearchSessionRepository.getLastPrompt()
}
