/*
 * Lists the int view types that renderer factories return and accept; annotating an Int with
 * RendererFactoryType lets lint flag other values.
 */
package com.fenlelia.messaging.core.common.ui.base.renderers

import androidx.annotation.IntDef

/**
 * Supported Renderer types
 */
@IntDef(
    RendererFactoryType.TEXT_IN_MESSAGE,
    RendererFactoryType.TEXT_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_OUT_MESSAGE,
    RendererFactoryType.LOCATION_IN_MESSAGE,
    RendererFactoryType.LOCATION_OUT_MESSAGE,
    RendererFactoryType.INTEGRATION_MESSAGE,
    RendererFactoryType.SYSTEM_MESSAGE,
    RendererFactoryType.UNREAD_INDICATOR,
)
/**
 * SOURCE retention keeps this check at compile time only; nothing rejects other ints at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RendererFactoryType {
    companion object {
        /**
         * Values run from 0 to 10 without gaps; among the first eight, even values are incoming
         * and odd values are outgoing.
         */
        const val TEXT_IN_MESSAGE = 0
        const val TEXT_OUT_MESSAGE = 1
        const val TEXT_WITH_IMAGE_IN_MESSAGE = 2
        const val TEXT_WITH_IMAGE_OUT_MESSAGE = 3
        const val TEXT_WITH_FILE_IN_MESSAGE = 4
        const val TEXT_WITH_FILE_OUT_MESSAGE = 5
        const val LOCATION_IN_MESSAGE = 6
        const val LOCATION_OUT_MESSAGE = 7
        const val INTEGRATION_MESSAGE = 8
        const val SYSTEM_MESSAGE = 9
        const val UNREAD_INDICATOR = 10
    }

}
