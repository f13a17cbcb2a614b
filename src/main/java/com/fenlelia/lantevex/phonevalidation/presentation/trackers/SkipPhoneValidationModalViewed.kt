/*
 * Describes the screen-view event sent when the skip phone insertion modal is shown. It is tagged
 * with the ad-post channel and the PTA page type as a string.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

internal class SkipPhoneValidationModalViewed : Screen(
    "Skip Phone Insertion Modal Viewed",
    pageName = Page.SKIP_PHONE_INSERTION_MODAL,
    channel = Channel.AD_POST,
    extraProperties = arrayOf(
        "page_type" to PageType.PTA.toString(),
    )
)
