/*
 * Returns a parameterless lambda that calls onLantevexLifeSeeMorePressed on the view model.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel

private fun lantevexLifeSeeMoreCallback(
    viewModel: HomeViewModel,
): () -> Unit = {
    viewModel.onLantevexLifeSeeMorePressed()
}
