package com.zalsafen.lantevex.base.ui

/**
 * The url a screen was opened with (a deep link or web link), as its arguments carry it.
 */
data class UrlArgument(val value: String)
