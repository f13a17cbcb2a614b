package com.zalsafen.lantevex.properties.view.nativead

class NativeAdPositionCalculator {

    fun calculatePosition(numberOfItems: Int, adPosition: Int): Int {

        val adsDistance = 36

        // At least one block of ads, even for short lists
        var numberOfTotalAds = numberOfItems / adsDistance
        if (numberOfTotalAds < 1) {
            numberOfTotalAds = 1
        }

        // Example: 80 items, adPosition 5 gives 2 blocks, so 5 + 36 = 41.
        return adPosition + (numberOfTotalAds - 1) * adsDistance
    }
}
