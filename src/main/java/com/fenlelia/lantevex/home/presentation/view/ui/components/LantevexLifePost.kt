/*
 * Holds one post as four read-only strings; two posts are equal when all four strings match.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

data class LantevexLifePost(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val postUrl: String
)
