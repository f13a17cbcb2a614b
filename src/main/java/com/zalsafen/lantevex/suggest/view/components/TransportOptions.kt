/*
 * Transport modes whose constant names are the strings that mapCommutingTimeLogo matches to badge
 * icons.
 */
package com.zalsafen.lantevex.suggest.view.components

enum class TransportOptions {
    WALKING, DRIVING, CYCLING
}
