/*
 * Looks up the device advertising id off the calling thread and caches it once found.
 */
package com.fenlelia.android.saitama.infrastructure.google.identifier

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleAdvertisingIdentifierRepository(
    val context: Context,
    private val coroutineContext: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Only a non-null id from a successful lookup is stored here, so later calls return it without
     * a new lookup.
     */
    private var id: String? = null

    suspend fun getAdvertisingId(): String? {
        return id ?: withContext(coroutineContext) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).run {
                    // Inside run, id is the lookup result's id. When limit ad tracking is on, the
                    // result is null and nothing is cached, so the next call asks again. Any
                    // exception also yields null.
                    if (isLimitAdTrackingEnabled) null else id.also {
                        this@GoogleAdvertisingIdentifierRepository.id = it
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
