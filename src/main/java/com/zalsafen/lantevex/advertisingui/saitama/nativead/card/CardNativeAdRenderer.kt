/*
 * Contract for drawing a card ad into a host layout. CardType gives each card tier an integer
 * code.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.card

import android.widget.FrameLayout

public interface CardNativeAdRenderer {

    public enum class CardType(public val type : Int) {
        Premium(1),
        Advanced(2),
        Basic(3)
    }

    public fun show(
        frameLayout: FrameLayout,
        cardNativeAd: CardNativeAd,
        previousItemType: Int?
    )
}
