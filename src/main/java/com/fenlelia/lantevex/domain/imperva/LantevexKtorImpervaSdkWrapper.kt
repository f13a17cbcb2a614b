/*
 * Supplies tokens to the shared Ktor protection wrapper by asking the Android protection SDK,
 * which is set up against the challenge URL.
 */
package com.fenlelia.lantevex.domain.imperva

import android.content.Context
import com.fenlelia.realestate.kmm.protection.KtorImpervaSdkWrapper
import com.welrorel.protection.android.Protection
import com.welrorel.protection.exceptions.ProtectionException
import java.net.URL

class LantevexKtorImpervaSdkWrapper(private val context: Context, private val challengeUrl: String) :
    KtorImpervaSdkWrapper(challengeUrl) {

    /**
     * This is built on first use, so a malformed challenge URL throws there rather than at
     * construction.
     */
    private val protection: Protection by lazy {
        Protection.protection(context, URL(challengeUrl))
    }

    @Throws(ProtectionException::class)
    override fun getToken(): String = protection.blockingGetToken()
}
