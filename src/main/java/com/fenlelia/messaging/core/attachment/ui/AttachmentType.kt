/*
 * Defines integer codes for attachment kinds, with -1 for undefined, plus an IntDef annotation
 * that limits annotated Int values to these codes.
 */
package com.fenlelia.messaging.core.attachment.ui

import androidx.annotation.IntDef

const val ATTACHMENT_TYPE_PICTURES = 0
const val ATTACHMENT_TYPE_DOCUMENTS = 1
const val ATTACHMENT_TYPE_LOCATION = 2
const val ATTACHMENT_TYPE_CAMERA = 3
const val ATTACHMENT_TYPE_UNDEFINED = -1

@IntDef(
    value = [
        ATTACHMENT_TYPE_PICTURES,
        ATTACHMENT_TYPE_DOCUMENTS,
        ATTACHMENT_TYPE_LOCATION,
        ATTACHMENT_TYPE_CAMERA,
        ATTACHMENT_TYPE_UNDEFINED
    ]
)
/**
 * Source retention means only lint checks this annotation; it is gone at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AttachmentType
