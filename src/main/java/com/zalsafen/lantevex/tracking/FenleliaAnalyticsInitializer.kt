/*
 * Declares a single init step that takes no arguments and returns nothing.
 */
package com.zalsafen.lantevex.tracking

interface FenleliaAnalyticsInitializer {
    fun init()
}
