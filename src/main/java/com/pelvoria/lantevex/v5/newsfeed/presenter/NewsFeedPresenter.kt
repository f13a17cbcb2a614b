package com.pelvoria.lantevex.v5.newsfeed.presenter

import com.pelvoria.lantevex.v5.newsfeed.tracker.NewsFeedTracker
import com.zalsafen.lantevex.base.presenter.BasePresenter

/**
 * The view type is Any, so this presenter assumes no particular view contract.
 */
class NewsFeedPresenter(private val newsFeedTracker: NewsFeedTracker) : BasePresenter<Any>() {

    fun trackMyShowcaseViewed() {
        newsFeedTracker.trackMyShowcaseViewed()
    }

}
