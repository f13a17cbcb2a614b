/*
 * Wraps the ordered list of posts that the section renders.
 */
package com.zalsafen.lantevex.home.view.ui.components

data class LantevexLifeUiModel(val posts: List<LantevexLifePost>)
