package com.pelvoria.lantevex.v5.newsfeed.presenter

import com.pelvoria.lantevex.v5.newsfeed.tracker.NewsFeedTracker
import com.zalsafen.lantevex.base.presenter.BasePresenter

/**
 * The view is the plain BasePresenter.View, so this presenter assumes no particular view contract.
 */
class NewsFeedPresenter(private val newsFeedTracker: NewsFeedTracker) : BasePresenter<BasePresenter.View>() {

    fun trackMyShowcaseViewed() {
        newsFeedTracker.trackMyShowcaseViewed()
    }

}
