/*
 * Wraps the view model's enter-press handler as a no-argument lambda.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel

private fun enterLantevexCallback(
    viewModel: HomeViewModel,
): () -> Unit = {
    viewModel.onEnterLantevexPressed()
}
