/*
 * Lists the errors the news feed view model can emit; loading properties is the only failure it
 * reports.
 */
package com.fenlelia.lantevex.newsfeed.presentation.viewmodel

sealed class NewsFeedError {
    data object ErrorGettingProperties : NewsFeedError()
}
