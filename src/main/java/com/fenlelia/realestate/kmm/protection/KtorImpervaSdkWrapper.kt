package com.fenlelia.realestate.kmm.protection

import com.welrorel.protection.exceptions.ProtectionException

/**
 * The Android form of the shared wrapper. getToken may throw ProtectionException.
 */
public abstract class KtorImpervaSdkWrapper(challengeUrl: String) {
    @Throws(ProtectionException::class)
    public abstract fun getToken(): String
}
