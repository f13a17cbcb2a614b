/*
 * Declares an empty marker annotation with Kotlin's default retention.
 */
package com.fenlelia.messaging.core.common.data.utils

annotation class Mockable
