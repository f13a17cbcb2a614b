/*
 * Holds the title and description text of a news feed search entry.
 */
package com.fenlelia.lantevex.newsfeed.ui.components.model

data class NewsFeedSearchUiModel(
    val title: String,
    val description: String
)
