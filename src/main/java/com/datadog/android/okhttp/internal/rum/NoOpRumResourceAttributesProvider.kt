/*
 * Supplies no extra RUM resource attributes for any request, whether it got a response, failed or
 * neither.
 */
package com.datadog.android.okhttp.internal.rum

import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response

/**
 * No-op implementation of [RumResourceAttributesProvider].
 */
internal class NoOpRumResourceAttributesProvider : RumResourceAttributesProvider {
    /**
     * Ignores all three arguments and returns an empty map.
     */
    override fun onProvideAttributes(request: Request, response: Response?, throwable: Throwable?) =
        emptyMap<String, Any?>()
}
