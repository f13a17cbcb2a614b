/*
 * Carries no message or cause; only its type tells callers that the prompt was rejected.
 */
package com.fenlelia.lantevex.search.ai.domain.exceptions

class BadPromptRequestException : RuntimeException()
