package com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper

/**
 * Has no members. It is injected into FavoritesSharedListViewModel as a dependency.
 */
class FavoritesSharedListUiRequestMapper
