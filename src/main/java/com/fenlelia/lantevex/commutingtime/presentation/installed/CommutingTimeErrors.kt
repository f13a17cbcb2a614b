/*
 * Failure results of the commuting-time screen: a polygon failure carries the presentation model
 * to restore, and a suggestion failure carries nothing.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel

internal sealed class CommutingTimeErrors {
    class ObtainingPolygon(
        val presentationModel: CommutingTimePresentationModel
    ) : CommutingTimeErrors()

    data object SuggestError : CommutingTimeErrors()
}
