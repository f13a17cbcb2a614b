/*
 * Holds four private float constants for zoom duration, an automatic minimum zoom and two
 * zoom-limit multipliers.
 */
package com.oblera.domain.messaging.ui.utils.views;

public final class TouchImageViewKt {
   private static final float ZOOM_TIME = 500.0F;
   private static final float AUTOMATIC_MIN_ZOOM = -1.0F;
   private static final float SUPER_MIN_MULTIPLIER = 0.75F;
   private static final float SUPER_MAX_MULTIPLIER = 1.25F;
}
