package com.fenlelia.messaging.core.common.data.base.api

/**
 * One header that RequestInterceptorHeaders adds to every request.
 */
data class RequestHeader(val name: String, val value: String)
