/*
 * Describes the screen-view event sent when the phone validation page is shown. It is tagged with
 * the ad-post channel and the PTA page type, which is passed as a string.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

internal class PhoneValidationViewed : Screen(
    "Phone Validation Viewed",
    pageName = Page.PHONE_VALIDATION,
    channel = Channel.AD_POST,
    extraProperties = arrayOf(
        "page_type" to PageType.PTA.toString(),
    )
)
