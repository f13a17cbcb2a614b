/*
 * Turns a custom-format ad's named assets into the MyDominance model, including its text and
 * background colours.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.mydominance

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAd

class CustomFormatAdMyDominanceNativeAdMapper {

    /**
     * Colours are passed on as raw text with no parsing. A missing text asset becomes the string
     * "null", and a missing logo gives a null icon.
     */
    fun map(
        nativeCustomFormatAd: NativeCustomFormatAd
    ) = MyDominanceNativeAd(
        icon = nativeCustomFormatAd.getImage("LOGO")?.drawable,
        title = "${nativeCustomFormatAd.getText("TITULO")}",
        description = "${nativeCustomFormatAd.getText("DESCRIPCION")}",
        fontColor = "${nativeCustomFormatAd.getText("COLORTEXTO")}",
        bgColor = "${nativeCustomFormatAd.getText("COLORFONDO")}"
    )
}
