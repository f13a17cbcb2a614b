/*
 * Describes the event sent by the tracker's skip-validation omit call. It is reported as a
 * cancelled phone form with a fixed label.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal class SkipPhoneValidationOmitClicked : Event(
    "Form Phone Cancelled Clicked",
    arrayOf(
        "channel" to Channel.AD_POST.rawValue,
        "page_type" to PageType.PTA,
        "label" to "form_validation_phone_cancelled",
    ),
)
