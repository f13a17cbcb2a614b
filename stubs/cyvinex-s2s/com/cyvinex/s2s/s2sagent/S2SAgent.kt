// Stand-in for the renamed S2S measurement SDK (com.cyvinex.s2s), which no registry serves: sends nothing.
package com.cyvinex.s2s.s2sagent

import android.content.Context

class S2SAgent(configUrl: String, mediaId: String, context: Context) {
    fun impression(contentId: String, customParams: Map<String, String>?) {}
}
