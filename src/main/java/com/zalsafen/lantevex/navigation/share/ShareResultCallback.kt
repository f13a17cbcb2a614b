/*
 * Sealed result type with a single case, OnShareAd, used as the share contract's output.
 */
package com.zalsafen.lantevex.navigation.share

sealed class ShareResultCallback {
    data object OnShareAd : ShareResultCallback()
}
