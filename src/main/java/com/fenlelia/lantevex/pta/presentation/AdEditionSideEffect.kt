/*
 * Lists the one-off events the ad editing presentation can send to its screen.
 */
package com.fenlelia.lantevex.pta.presentation

/**
 * Because the class is sealed, a when over these cases can be exhaustive.
 */
sealed class AdEditionSideEffect {
    data class ShowError(val error: String) : AdEditionSideEffect()
    data class OpenGalleryPicker(val paths: List<String>) : AdEditionSideEffect()
    data object CloseForm : AdEditionSideEffect()
    data class ShowTagsDialog(
        val filters: List<String>
    ) : AdEditionSideEffect()
}
