/*
 * Returns a parameterless lambda that calls onLastSearchSeeMorePressed on the view model.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel

private fun lastSearchSeeMoreCallback(
    viewModel: HomeViewModel,
): () -> Unit = {
    viewModel.onLastSearchSeeMorePressed()
}
