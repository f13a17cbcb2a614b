/*
 * Models closing the skip modal as one event name with two labels. The tracker sends
 * BackButtonPressed for its close-modal call, labelled as going back to phone validation. It sends
 * DismissModal for its dismiss call, labelled as the modal being closed.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal sealed class SkipPhoneValidationCloseClicked(
    label: String,
) : Event(
    name = "Skip Phone Insertion Close Modal Clicked",
    extraProperties = arrayOf(
        "channel" to Channel.AD_POST.rawValue,
        "page_type" to PageType.PTA,
        "label" to label,
    )
) {
    data object BackButtonPressed : SkipPhoneValidationCloseClicked("backto_phone_validation")
    data object DismissModal : SkipPhoneValidationCloseClicked("skip_phone_insertion_modal_closed")
}
