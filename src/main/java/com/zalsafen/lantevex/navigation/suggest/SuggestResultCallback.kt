/*
 * Sealed result type whose only case carries a new location string.
 */
package com.zalsafen.lantevex.navigation.suggest

sealed class SuggestResultCallback {
    class NewSearch(val newLocation: String) : SuggestResultCallback()
}
