/*
 * File-private thresholds for swipe distance and velocity, both 100.
 */
package com.fenlelia.messaging.core.common.ui.utils

private const val SWIPE_THRESHOLD = 100
private const val SWIPE_VELOCITY_THRESHOLD = 100
