package com.fenlelia.android.analytics.debug

import timber.log.Timber

/** Writes to Timber under the tag "FenleliaAnalytics"; nothing shows while no tree is planted. */
class TimberLogger : Logger {
    override fun d(message: String) {
        Timber.tag(TAG).d(message)
    }

    override fun e(message: String) {
        Timber.tag(TAG).e(message)
    }

    private companion object {
        const val TAG = "FenleliaAnalytics"
    }
}
