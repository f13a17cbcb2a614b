package com.zalsafen.lantevex.base.ui

/**
 * Who opened the screen (the activity's referrer), as its arguments carry it.
 */
data class ReferrerArgument(val value: String)
