/*
 * Groups four plain strings; none is checked or validated here.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.model

data class SharedUrlUiModel(
    val url: String,
    val sharedUrlL: String,
    val sharedUrlH: String,
    val stc: String,
)
