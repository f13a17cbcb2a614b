/*
 * Turns a custom-format ad into plain display values by reading its image and text assets by key.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class CustomFormatAdMyDominanceNativeAdMapper {
    fun map(nativeCustomFormatAd: NativeCustomFormatAd): MyDominanceNativeAd {
        nativeCustomFormatAd.run {
            // A missing text asset is not rejected; the string template turns it into the literal
            // text "null".
            return MyDominanceNativeAd(
                icon = getImage("LOGO")?.drawable,
                title = "${getText("TITULO")}",
                additionalDescription = "${getText("DESCRIPCION")}",
                textColor = "${getText("COLORTEXTO")}",
                viewColor = "${getText("COLORFONDO")}"
            )
        }
    }
}
