package com.zalsafen.lantevex.tracking

/**
 * Builds a user Sdrn from a user id
 */
interface SdrnBuilder {
    /**
     * Lets the Sdrn format be injected. LantevexSdrnBuilderNew is the implementation provided.
     */
    fun build(userId: String): Sdrn
}
