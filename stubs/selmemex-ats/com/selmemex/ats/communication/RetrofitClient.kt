// Stand-in for the renamed ATS identity SDK (com.selmemex.ats), which no registry serves; ad SDK: no country is enabled and no consent
// is found, so no envelope is ever made. The members are the ones the SDK's files in the tree call.
package com.selmemex.ats.communication

import com.selmemex.ats.model.BloomFilterResponse
import retrofit2.Response

/** No ATS service is reached: there is no bloom filter service. */
class RetrofitClient(val bloomFilterService: BloomFilterService? = null) {
    interface BloomFilterService {
        suspend fun getActiveDeals(apiKey: String?, configId: String): Response<List<BloomFilterResponse>>
    }
}
