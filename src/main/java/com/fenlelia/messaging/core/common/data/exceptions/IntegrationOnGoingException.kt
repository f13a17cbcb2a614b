/*
 * A single shared MessagingException instance, so callers can compare against the object itself.
 */
package com.fenlelia.messaging.core.common.data.exceptions

import com.oblera.domain.messaging.MessagingException

object IntegrationOnGoingException : MessagingException()
