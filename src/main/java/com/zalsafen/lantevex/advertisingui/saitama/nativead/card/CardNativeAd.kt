/*
 * Card ad content. Every field is nullable, and the private promotedBy cannot be read from
 * outside.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.card

import android.graphics.drawable.Drawable

public data class CardNativeAd(
    public val title: String?,
    public val image: Drawable?,
    public val icon: Drawable?,
    public val description: String?,
    private val promotedBy: String?
)
