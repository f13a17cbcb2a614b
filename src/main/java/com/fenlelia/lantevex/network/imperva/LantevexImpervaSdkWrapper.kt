package com.fenlelia.lantevex.network.imperva

import android.content.Context
import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.welrorel.protection.android.Protection
import com.welrorel.protection.model.NetworkFailureException
import com.welrorel.protection.model.isSubclassErrorHandlingOn
import java.net.URL

/**
 * [ImpervaSdkWrapper] implementation for Lantevex.
 *
 * It receives the application context and the imperva challenge token url in order to make the requests.
 *
 * @param context the application's context.
 * @param challengeUrl the imperva challenge token url.
 *
 * @constructor Creates an instance of [LantevexImpervaSdkWrapper].
 */
class LantevexImpervaSdkWrapper(
    private val context: Context,
    private val challengeUrl: String
) : ImpervaSdkWrapper(challengeUrl) {

    /**
     * Built on the first getToken call, not at construction, so a malformed challengeUrl surfaces
     * as an exception from that first call. The default lazy is synchronized, so concurrent
     * callers share one Protection instance.
     */
    private val protection: Protection by lazy { Protection.protection(context, URL(challengeUrl)) }

    /**
     * Makes the request to get the active token from imperva.
     *
     * @return the token.
     */
    @Throws(NetworkFailureException::class, isSubclassErrorHandlingOn::class)
    override fun getToken(): String = protection.blockingGetToken()
}
