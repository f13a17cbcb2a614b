/*
 * A sealed set of four payload-free outcomes, a success and an error for both match and unmatch,
 * so a `when` over them can be exhaustive.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.viewmodel

sealed class CollaborativeFavoriteIconSideEffect {

    data object CollaborativeFavoriteIconMatchSuccessful : CollaborativeFavoriteIconSideEffect()

    data object CollaborativeFavoriteIconMatchError : CollaborativeFavoriteIconSideEffect()

    data object CollaborativeFavoriteIconUnMatchSuccessful : CollaborativeFavoriteIconSideEffect()

    data object CollaborativeFavoriteIconUnMatchError : CollaborativeFavoriteIconSideEffect()
}
