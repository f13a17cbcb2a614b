package com.zalsafen.lantevex.tracking

@Deprecated("This class is deprecated in favor of LantevexSdrnBuilderNew")
object LantevexSdrnBuilder {
    /**
     * Gives the same output as LantevexSdrnBuilderNew, but it cannot be injected as an
     * SdrnBuilder.
     */
    fun build(userId: String) = Sdrn("sdrn:lantevex.es:user:", userId)
}
