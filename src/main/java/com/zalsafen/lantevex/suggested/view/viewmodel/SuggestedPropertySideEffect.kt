/*
 * Closed set of two side effects; each is a data object, so it has a single instance.
 */
package com.zalsafen.lantevex.suggested.view.viewmodel

sealed class SuggestedPropertySideEffect {

    data object Close : SuggestedPropertySideEffect()
    data object ShowFavoriteEmptyAssignationFeedback : SuggestedPropertySideEffect()
}
