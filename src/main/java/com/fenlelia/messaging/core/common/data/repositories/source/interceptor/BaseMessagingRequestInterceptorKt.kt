/*
 * Header name under which the version header value is sent.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

const val MESSAGING_APP_VERSION_HEADER = "x-mc-version"
