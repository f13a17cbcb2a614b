// Stand-in for the renamed S2S measurement SDK (com.cyvinex.s2s), which no registry serves: sends nothing, keeps what it was asked to count.
package com.cyvinex.s2s.s2sagent

import android.content.Context
import com.cyvinex.s2s.collector.utils.CollectorSharedPrefs

class S2SAgent(val configUrl: String, val mediaId: String, context: Context) {

    /** The device's collector id, made once and kept in preferences. */
    val deviceId: String = CollectorSharedPrefs.getCachedIDOrCreateNew(context.applicationContext)

    var impressionCount: Int = 0
        private set
    var lastContentId: String? = null
        private set
    var lastCustomParams: Map<String, String>? = null
        private set

    fun impression(contentId: String, customParams: Map<String, String>?) {
        impressionCount++
        lastContentId = contentId
        lastCustomParams = customParams?.toMap()
    }
}
