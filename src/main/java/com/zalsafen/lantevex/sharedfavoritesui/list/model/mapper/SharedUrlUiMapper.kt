package com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper

/**
 * Has no members. A single type is injected into both the domain mapper and the view model.
 */
class SharedUrlUiMapper
