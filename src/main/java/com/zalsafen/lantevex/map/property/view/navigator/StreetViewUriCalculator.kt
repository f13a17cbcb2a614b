package com.zalsafen.lantevex.map.property.view.navigator

/**
 * Has no members or state, so creating it does nothing.
 */
class StreetViewUriCalculator
