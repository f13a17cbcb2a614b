/*
 * Turns a custom-format ad's named text and image assets into the card model used by the app
 * renderer.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.card

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAd

class CustomFormatAdCardNativeAdMapper {

    /**
     * A missing text asset becomes the string "null" through the template rather than a null
     * field. A missing image gives a null drawable.
     */
    fun map(nativeCustomFormatAd: NativeCustomFormatAd) = CardNativeAd(
        title = "${nativeCustomFormatAd.getText("TITULO")}",
        logo = nativeCustomFormatAd.getImage("IMAGEN")?.drawable,
        description = "${nativeCustomFormatAd.getText("DESCRIPCION")}",
        logoWhiteLabel = nativeCustomFormatAd.getImage("LOGO")?.drawable,
        sponsoredText = "${nativeCustomFormatAd.getText("PATROCINADO")}"
    )

}
