/*
 * Screen states: the map landing view, or suggestion mode with an address list.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel

sealed class CommutingTimeSuccess {
     class Landing(val presentationModel: CommutingTimePresentationModel) : CommutingTimeSuccess()
     /**
      * Every Suggest built by the view model has both bars hidden in its model.
      */
     class Suggest(val addresses: List<String>, val presentationModel: CommutingTimePresentationModel) : CommutingTimeSuccess()
}
