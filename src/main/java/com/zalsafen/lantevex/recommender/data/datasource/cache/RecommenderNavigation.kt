package com.zalsafen.lantevex.recommender.data.datasource.cache

/**
 * The position of the recommendation being shown. Written from its caller, RecommenderMemoryCache, which builds
 * it with no arguments and reads and writes currentIndex.
 */
class RecommenderNavigation(
    var currentIndex: Int = 0
)
