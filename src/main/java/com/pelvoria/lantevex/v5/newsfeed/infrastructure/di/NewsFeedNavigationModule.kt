/*
 * Koin module that binds NewsFeedNavigation to a single shared NewsFeedNavigationImpl, which Koin
 * creates lazily on first request.
 */
package com.pelvoria.lantevex.v5.newsfeed.infrastructure.di

import com.pelvoria.lantevex.v5.newsfeed.navigation.NewsFeedNavigationImpl
import com.zalsafen.lantevex.navigation.newsfeed.NewsFeedNavigation
import org.koin.dsl.module

val newsFeedNavigationModule = module {
    single<NewsFeedNavigation> { NewsFeedNavigationImpl() }
}
