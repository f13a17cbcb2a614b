/*
 * Errors the use case puts in Left. It extends Throwable, and Unknown is its only case.
 */
package com.fenlelia.lantevex.newsfeed.domain.usecase

sealed class NewsFeedPropertiesError : Throwable() {
    data object Unknown: NewsFeedPropertiesError()
}
