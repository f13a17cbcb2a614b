/*
 * A single shared unchecked exception instance with no message or cause.
 */
package com.fenlelia.messaging.core.common.data.exceptions

object LoginRequiredException : RuntimeException()
