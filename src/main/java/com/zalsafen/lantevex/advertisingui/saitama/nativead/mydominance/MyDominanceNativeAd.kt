/*
 * Holds what one custom ad supplies for drawing: an optional icon, plus title, description and two
 * colour strings.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance

import android.graphics.drawable.Drawable

data class MyDominanceNativeAd(val icon: Drawable?,
                               val title: String,
                               val additionalDescription: String,
                               val textColor: String,
                               val viewColor: String)
