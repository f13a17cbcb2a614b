/*
 * Names the two types a favorites list presentation model can have.
 */
package com.fenlelia.lantevex.favorites.presentation.model

enum class FavoriteListTypePresentationModel {
    DEFAULT,
    MANUAL
}
