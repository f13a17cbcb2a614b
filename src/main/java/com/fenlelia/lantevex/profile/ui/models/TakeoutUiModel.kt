/*
 * Models data-export request states as a sealed hierarchy, so an exhaustive when must handle all
 * four cases.
 */
package com.fenlelia.lantevex.profile.ui.models

sealed class TakeoutUiModel {
    /**
     * Singleton state that carries no data.
     */
    object Initial : TakeoutUiModel()
    data class InProgress(
        val infoTitle: String,
        val date: String,
        val infoDescription: String,
        val requestId: String,
        val filename: String,
    ) : TakeoutUiModel()

    data class Error(
        val errorTitle: String,
    ) : TakeoutUiModel()

    /**
     * Adds a link to the requestId and filename that InProgress also has.
     */
    data class Completed(
        val link: String,
        val requestId: String,
        val filename: String,
    ) : TakeoutUiModel()
}
