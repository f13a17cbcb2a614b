// Stand-in for the renamed S2S measurement SDK (com.cyvinex.s2s), which no registry serves: random collector ids.
package com.cyvinex.s2s.utils

import java.util.UUID

object IDGen {
    @JvmStatic
    fun generateID(): String = UUID.randomUUID().toString()
}
