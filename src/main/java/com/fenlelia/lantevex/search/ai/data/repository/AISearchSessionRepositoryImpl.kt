/*
 * Keeps the most recent search prompt in memory only, so each new instance starts with none until
 * a prompt is saved.
 */
package com.fenlelia.lantevex.search.ai.data.repository

import com.fenlelia.lantevex.search.ai.domain.repository.AISearchSessionRepository

class AISearchSessionRepositoryImpl : AISearchSessionRepository {
    private var lastPrompt: String? = null
    override fun saveLastPrompt(prompt: String) {
        lastPrompt = prompt
    }
    override fun getLastPrompt(): String? {
        return lastPrompt
    }
    override fun clearLastPrompt() {
        lastPrompt = null
    }
}
