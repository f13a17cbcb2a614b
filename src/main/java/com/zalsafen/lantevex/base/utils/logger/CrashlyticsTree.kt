/*
 * A Timber tree that sends Crashlytics only logs carrying a throwable at INFO or above, first the
 * message and then the exception.
 */
package com.zalsafen.lantevex.base.utils.logger

import android.util.Log
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import timber.log.Timber

class CrashlyticsTree(
    private val crashlytics: CrashlyticsWrapper
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (null != t && priority >= Log.INFO) {
            crashlytics.log(message)
            crashlytics.logException(t)
        }
    }

}
