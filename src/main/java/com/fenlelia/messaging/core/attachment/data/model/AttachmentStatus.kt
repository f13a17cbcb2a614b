/*
 * Defines the allowed int values for an attachment's status, from IDLE through CREATED. @IntDef
 * lets lint flag any other int passed where an AttachmentStatus is expected.
 */
package com.fenlelia.messaging.core.attachment.data.model

import androidx.annotation.IntDef

/**
 * Attachment status values, which can be:
 *    - [AttachmentStatus.IDLE]
 *    - [AttachmentStatus.DOWNLOADING]
 *    - [AttachmentStatus.CACHED]
 *    - [AttachmentStatus.ERROR_FETCHING]
 *    - [AttachmentStatus.CREATED]
 */

@IntDef(
    AttachmentStatus.IDLE,
    AttachmentStatus.DOWNLOADING,
    AttachmentStatus.CACHED,
    AttachmentStatus.ERROR_FETCHING,
    AttachmentStatus.CREATED
)
/**
 * SOURCE retention means the annotation only guides lint and IDE checks and is not kept in
 * compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AttachmentStatus {

    companion object {

        const val IDLE = 4

        const val DOWNLOADING = 1

        const val CACHED = 2

        const val ERROR_FETCHING = 3

        const val CREATED = 5
    }
}
