/*
 * Success results of the commuting-time screen: Landing carries the model to render, and Suggest
 * also carries the address suggestions to list.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel

internal sealed class CommutingTimeSuccess {
    class Landing(
        val presentationModel: CommutingTimePresentationModel
    ) : CommutingTimeSuccess()

    class Suggest(
        val addresses: List<String>,
        val presentationModel: CommutingTimePresentationModel
    ) : CommutingTimeSuccess()
}
