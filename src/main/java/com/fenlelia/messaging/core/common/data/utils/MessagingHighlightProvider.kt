/*
 * Declares a provider that hands out an optional HighlightModel, plus a source-only IntDef
 * annotation, HighlightType, that lets lint check int values against the six constants in its
 * companion.
 */
package com.fenlelia.messaging.core.common.data.utils

import androidx.annotation.IntDef

import com.fenlelia.messaging.core.common.data.model.HighlightModel

interface MessagingHighlightProvider {
    fun getHighlightModel(): HighlightModel?

    @IntDef(
        HighlightType.UNDEFINED,
        HighlightType.PICTURES,
        HighlightType.DOCUMENTS,
        HighlightType.LOCATION,
        HighlightType.CAMERA,
        HighlightType.INTEGRATION
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class HighlightType {
        companion object {
            /**
             * UNDEFINED is the only negative value; the others run from 0 to 4.
             */
            const val UNDEFINED = -1
            const val PICTURES = 0
            const val DOCUMENTS = 1
            const val LOCATION = 2
            const val CAMERA = 3
            const val INTEGRATION = 4
        }
    }
}
