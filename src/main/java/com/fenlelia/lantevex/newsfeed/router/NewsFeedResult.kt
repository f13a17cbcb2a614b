/*
 * Outcomes the news feed router reports to its host: favorite list assignments, login success, a
 * sent contact with or without a favorite id, and a launched dial.
 */
package com.fenlelia.lantevex.newsfeed.router

sealed class NewsFeedResult {
    data object MultipleAssignation : NewsFeedResult()

    data class SingleAssignation(val listName: String) : NewsFeedResult()

    data object EmptyAssignation : NewsFeedResult()

    data object LoginSuccessAfterFavorite : NewsFeedResult()

    data object OnContactSent : NewsFeedResult()

    data class OnContactSentWithFavorite(val favoriteId: String) : NewsFeedResult()

    data object OnCallPhoneSent : NewsFeedResult()
}
