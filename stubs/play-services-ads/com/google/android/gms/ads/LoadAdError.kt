// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(val code: Int, val message: String, val domain: String) {
    internal companion object {
        private const val ERROR_CODE_NO_FILL = 3

        /** Every load ends here: the listener hears "no fill" on the main thread. */
        fun postNoFill(listener: AdListener?) {
            Handler(Looper.getMainLooper()).post {
                listener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}
