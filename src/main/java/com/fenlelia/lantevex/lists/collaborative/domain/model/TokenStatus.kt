/*
 * Enumerates the four statuses that CollaborativeTokenStatusDomainModel can report for a token.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.model

enum class TokenStatus {
    ALLOWED,
    PENDING,
    NOT_FOUND,
    LIMIT_REACHED
}
