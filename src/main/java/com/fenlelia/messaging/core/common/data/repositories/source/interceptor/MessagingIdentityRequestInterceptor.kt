/*
 * Adds only the version and content-type headers, with no session token, by inheriting the base
 * interceptor's behaviour unchanged.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader

class MessagingIdentityRequestInterceptor(
    versionHeader: VersionHeader,
    contentTypeHeaderName: String,
    contentTypeHeaderValue: String,
) : BaseMessagingRequestInterceptor(versionHeader, contentTypeHeaderName, contentTypeHeaderValue)
