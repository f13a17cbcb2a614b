/*
 * A detail list item carrying the publication date as ready text.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailPublicationDateUiModel(
    val date: String
) : DetailItemViewModel()
