/*
 * Contract for storing, reading and clearing one remembered prompt string.
 */
package com.fenlelia.lantevex.search.ai.domain.repository

interface AISearchSessionRepository {
    fun getLastPrompt(): String?
    fun saveLastPrompt(prompt: String)
    fun clearLastPrompt()
}
