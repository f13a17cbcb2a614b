package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.newsfeed.presenter.NewsFeedPresenter
import com.pelvoria.lantevex.v5.newsfeed.tracker.NewsFeedTracker

import org.koin.dsl.module

/**
 * Koin module that builds a new NewsFeedPresenter and NewsFeedTracker on every request, each from
 * one dependency resolved by type.
 */
val newsFeedModule = module {

    factory { NewsFeedPresenter(get()) }
    factory { NewsFeedTracker(get()) }

}
