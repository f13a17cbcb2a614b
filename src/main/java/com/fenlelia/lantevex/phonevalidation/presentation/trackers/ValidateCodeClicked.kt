/*
 * Tracking event for the code validation button: every instance shares the name, channel and page
 * type, and the two objects differ only in the label, which marks a code received by SMS or by
 * call.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal sealed class ValidateCodeClicked(
    method: String,
) : Event(
        name = "Code Validation Button Clicked",
        "label" to method,
        "channel" to Channel.AD_POST.rawValue,
        "page_type" to PageType.PTA
    ) {
    data object ReceivedBySMS : ValidateCodeClicked(method = "validation_code_sms_clicked")
    data object ReceivedByCall : ValidateCodeClicked(method = "validation_code_call_clicked")
}
