/*
 * Adapts the protection library's client to the ImpervaSdkWrapper base type, so callers get a
 * protection token through getToken without touching the library directly.
 */
package com.fenlelia.lantevex.data.imperva

import android.content.Context
import com.fenlelia.android.protection.imperva.ImpervaSdkWrapper
import com.welrorel.protection.android.Protection
import com.welrorel.protection.exceptions.ProtectionException
import java.net.URL

class LantevexImpervaSdkWrapper(context: Context, challengeUrl: String) :
    ImpervaSdkWrapper(challengeUrl) {

    /**
     * URL(challengeUrl) runs at construction, so a malformed challenge URL throws
     * MalformedURLException when the wrapper is created, not when the first token is requested.
     */
    private val protection = Protection.protection(context, URL(challengeUrl))

    @Throws(ProtectionException::class)
    override fun getToken(): String {
        return protection.blockingGetToken()
    }
}
