package com.zalsafen.lantevex.tracking

/**
 * Builds the user Sdrn in the current baseline format
 */
class LantevexSdrnBuilderNew : SdrnBuilder {
    /**
     * e.g. userId "123" gives "sdrn:lantevex.es:user:123". A blank id gives an empty Sdrn.
     */
    override fun build(userId: String) = Sdrn("sdrn:lantevex.es:user:", userId)

    companion object
}
