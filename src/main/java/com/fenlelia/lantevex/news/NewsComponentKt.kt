/*
 * Constants for the news component's fragment tag and platform card filter.
 */
@file:JvmName("NewsComponentKt")

package com.fenlelia.lantevex.news

internal const val CONTENT_CARDS_FRAGMENT = "ContentCardsFragment"

internal const val PLATFORM_KEY = "platform-android"

internal const val ENABLED_VALUE = "true"
