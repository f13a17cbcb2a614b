/*
 * Defines top-level Int codes for how a partner was opened, and an annotation that restricts
 * annotated Ints to them.
 */
package com.fenlelia.messaging.core.common.data.tracking.events

import androidx.annotation.IntDef

const val PARTNER_USERNAME = 0

const val PARTNER_PROFILE_PICTURE = 1

const val PARTNER_PROFILE_PICTURE_TOOLBAR = 2

/**
 * Undefined is 3 here, not -1 as in the other event code sets.
 */
const val OPEN_PARTNER_UNDEFINED = 3

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    value = [
        PARTNER_USERNAME,
        PARTNER_PROFILE_PICTURE,
        PARTNER_PROFILE_PICTURE_TOOLBAR,
        OPEN_PARTNER_UNDEFINED
    ]
)
annotation class TrackingEventPartnerSource
