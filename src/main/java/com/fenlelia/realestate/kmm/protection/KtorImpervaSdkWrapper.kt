package com.fenlelia.realestate.kmm.protection

import com.welrorel.protection.exceptions.ProtectionException

/**
 * Each platform supplies the actual class. getToken may throw ProtectionException.
 */
public expect abstract class KtorImpervaSdkWrapper(challengeUrl: String) {
    @Throws(ProtectionException::class)
    public abstract fun getToken(): String
}
