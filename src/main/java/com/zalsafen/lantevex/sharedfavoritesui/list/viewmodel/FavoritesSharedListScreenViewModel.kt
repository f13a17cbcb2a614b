package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesListScreenTracker

/**
 * Uses the regular favorites list screen tracker, and every type parameter is Any.
 */
class FavoritesSharedListScreenViewModel(
    private val tracker: FavoritesListScreenTracker
) : BaseViewModel<Any, Any, Any>()
