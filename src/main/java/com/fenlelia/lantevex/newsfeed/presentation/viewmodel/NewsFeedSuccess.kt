/*
 * Lists the success states of the news feed: Empty when the user has no saved searches, or
 * NewsFeed with the full presentation model.
 */
package com.fenlelia.lantevex.newsfeed.presentation.viewmodel

import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedPresentationModel

sealed class NewsFeedSuccess {
    data object Empty : NewsFeedSuccess()
    data class NewsFeed(val presentationModel: NewsFeedPresentationModel) : NewsFeedSuccess()
}
