/*
 * Builds a two-argument lambda that forwards the pressed post and its index to the view model.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost
import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel

private fun lantevexLifePostCallback(
    viewModel: HomeViewModel,
): (LantevexLifePost, Int) -> Unit = { post, index ->
    viewModel.onLantevexLifePostPressed(post, index)
}
