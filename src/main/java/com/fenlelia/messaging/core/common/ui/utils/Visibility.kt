package com.fenlelia.messaging.core.common.ui.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks values used to set the visibility of views, meant to be one of
 * [android.view.View.VISIBLE], [android.view.View.INVISIBLE] and [android.view.View.GONE].
 *
 * When a View's visibility is set to [android.view.View.VISIBLE], it is displayed and
 * thus subject to layout and rendering pass.
 *
 * When a View's visibility is set to [android.view.View.INVISIBLE], it is retained
 * in the layout and rendering pass, but not drawn.
 *
 * When a View's visibility is set to [android.view.View.GONE], it is hidden from
 * the layout pass completely.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Visibility
