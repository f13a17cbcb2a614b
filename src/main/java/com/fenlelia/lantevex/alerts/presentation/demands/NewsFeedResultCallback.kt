/*
 * Adapts DemandsActivity.onActivityResultCallback into a function value that takes a
 * NewsFeedResult.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.fenlelia.lantevex.newsfeed.router.NewsFeedResult

class NewsFeedResultCallback(private val receiver: DemandsActivity) : Function1<NewsFeedResult, Unit> {
    override fun invoke(result: NewsFeedResult) {
        receiver.onActivityResultCallback(result)
    }
}
