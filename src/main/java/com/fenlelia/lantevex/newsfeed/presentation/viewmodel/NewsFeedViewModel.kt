package com.fenlelia.lantevex.newsfeed.presentation.viewmodel

/**
 * Private to this file, so only code in NewsFeedViewModel.kt reads it.
 */
private const val PAGE_SIZE: Int = 6
