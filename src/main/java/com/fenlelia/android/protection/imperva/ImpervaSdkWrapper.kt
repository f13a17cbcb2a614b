package com.fenlelia.android.protection.imperva

import com.welrorel.protection.exceptions.ProtectionException

/**
 * Gets the Imperva token; each app supplies the SDK call.
 */
abstract class ImpervaSdkWrapper(challengeUrl: String) {
    @Throws(ProtectionException::class)
    abstract fun getToken(): String
}
