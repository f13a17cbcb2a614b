/*
 * Supplies a token from the Protection SDK for the challenge URL, which is also passed to the base
 * ImpervaSdkWrapper.
 */
package com.zalsafen.lantevex.imperva

import android.content.Context

import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.welrorel.protection.android.Protection
import com.welrorel.protection.model.NetworkFailureException
import com.welrorel.protection.model.valueOf

import java.net.URL

class LantevexImpervaSdkWrapper(
    private val context: Context,
    private val challengeUrl: String
) : ImpervaSdkWrapper(challengeUrl) {

    /**
     * Built on first use and then reused, so the URL is parsed only when a token is first
     * requested, and a malformed challengeUrl throws MalformedURLException at that point.
     */
    private val protection by lazy { Protection.protection(context, URL(challengeUrl)) }

    /**
     * Lists the exceptions as thrown for Java callers.
     */
    @Throws(NetworkFailureException::class, valueOf::class)
    override fun getToken(): String = protection.blockingGetToken()
}
