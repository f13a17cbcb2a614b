/*
 * Actions that can be applied to a favorite's membership in one favorites list.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.model

enum class FavoriteAssignation {
    UNASSIGN,
    ASSIGN,
}
