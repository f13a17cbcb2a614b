/*
 * Reads text and image assets from a custom-format ad, by fixed asset names, into a CardNativeAd.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.card

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

public class CustomFormatAdCardNativeAdMapper {

    public fun map(nativeCustomFormatAd: NativeCustomFormatAd): CardNativeAd {
        // An absent image becomes null through ?., while each text goes through toString(), which
        // turns an absent asset into the text "null".
        return CardNativeAd(
            nativeCustomFormatAd.getText("TITULO").toString(),
            nativeCustomFormatAd.getImage("IMAGEN")?.drawable,
            nativeCustomFormatAd.getImage("LOGO")?.drawable,
            nativeCustomFormatAd.getText("DESCRIPCION").toString(),
            nativeCustomFormatAd.getText("PATROCINADO").toString()
        )
    }
}
