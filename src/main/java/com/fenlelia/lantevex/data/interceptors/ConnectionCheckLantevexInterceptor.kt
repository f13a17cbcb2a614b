package com.fenlelia.lantevex.data.interceptors

import android.content.Context
import com.fenlelia.realestate.network.utils.extensions.isConnected
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request at once when the device has no network, as an IOException that the API layer
 * reports as a connection error. Under tests the check is left out.
 */
class ConnectionCheckLantevexInterceptor(
    private val context: Context,
    private val runningTest: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!runningTest && !context.isConnected()) {
            throw IOException("No network connection")
        }
        return chain.proceed(chain.request())
    }
}
