/*
 * Models main screen states as loading, update error, or update download progress given as
 * downloaded and total amounts.
 */
package com.zalsafen.lantevex.main.view.viewmodel

sealed class MainUiState {
    data object Loading : MainUiState()

    data object UpdateError : MainUiState()
    data class UpdateDownloading(val downloaded: Float, val total: Float) : MainUiState()
}
