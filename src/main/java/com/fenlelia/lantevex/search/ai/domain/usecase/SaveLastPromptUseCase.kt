/*
 * Saves the remembered prompt when a value is given and clears it otherwise, so one call covers
 * both cases.
 */
package com.fenlelia.lantevex.search.ai.domain.usecase

import com.fenlelia.lantevex.search.ai.domain.repository.AISearchSessionRepository

class SaveLastPromptUseCase(private val aiSearchSessionRepository: AISearchSessionRepository) {

    fun savePrompt(prompt: String?) {
        // A null prompt removes the stored value instead of saving anything.
        if (prompt != null) {
            aiSearchSessionRepository.saveLastPrompt(prompt)
        } else {
            aiSearchSessionRepository.clearLastPrompt()
        }
    }
}
