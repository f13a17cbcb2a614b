/*
 * Describes the event sent on successful phone validation. It is tagged with the
 * pta_phone_validation form name, the ad-post channel and the PTA page type.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal class PhoneValidationSuccess : Event(
    "Phone Validation Success",
    arrayOf(
        "form_name" to "pta_phone_validation",
        "channel" to Channel.AD_POST.rawValue,
        "page_type" to PageType.PTA,
    ),
)
