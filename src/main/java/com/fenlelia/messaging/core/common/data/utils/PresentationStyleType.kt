/*
 * Defines two presentation style strings and a source-only StringDef annotation limiting annotated
 * values to them.
 */
package com.fenlelia.messaging.core.common.data.utils

import androidx.annotation.StringDef

const val PRESENTATION_STYLE_MODAL = "modal"

const val PRESENTATION_STYLE_CUSTOM = "custom"

@Retention(AnnotationRetention.SOURCE)
@StringDef(PRESENTATION_STYLE_MODAL, PRESENTATION_STYLE_CUSTOM)
annotation class PresentationStyleType
