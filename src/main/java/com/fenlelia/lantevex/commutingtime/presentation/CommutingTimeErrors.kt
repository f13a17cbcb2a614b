/*
 * Failures the commuting-time screen can be told about: a failed address lookup, or a failed
 * polygon request that carries a model to show.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel

sealed class CommutingTimeErrors {
    data object SuggestError : CommutingTimeErrors()
    /**
     * In the view model this always holds lastSuccessfulPresentationModel, not the model whose
     * request failed.
     */
    class ObtainingPolygon(val presentationModel: CommutingTimePresentationModel) : CommutingTimeErrors()
}
