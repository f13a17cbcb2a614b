/*
 * Wraps a list of LantevexLifePost values; two models are equal when their lists hold equal posts
 * in the same order.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

data class LantevexLifeUiModel(
    val posts: List<LantevexLifePost>
)
