// Stand-in for the Segment Adobe Marketing Cloud (MCVID) middleware, which no registry serves: passes events on unchanged and holds no visitor id, so no id sync runs.
package com.segment.analytics.android.middlewares.mcvid

import com.segment.analytics.Middleware

class MarketingCloudMiddleware : Middleware {
    /** The visitor id the marketing cloud gave; none is ever fetched. */
    var visitorId: String? = null
        private set

    /** The id-sync client; none without a visitor id. */
    var client: MarketingCloudClient? = null
        private set

    override fun intercept(chain: Middleware.Chain) {
        chain.proceed(chain.payload())
    }

    interface MarketingCloudClient {
        fun idSync(visitorId: String?, integrationCode: String, customerId: String?, authState: MCVIDAuthState)
    }
}
