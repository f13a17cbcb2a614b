/*
 * Lists the two origins a search can have: DEFAULT or AI.
 */
package com.zalsafen.lantevex.filter.domain.model

enum class SearchOrigin {
    DEFAULT,
    AI
}
