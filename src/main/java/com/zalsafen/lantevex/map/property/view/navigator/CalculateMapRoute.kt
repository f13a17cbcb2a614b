package com.zalsafen.lantevex.map.property.view.navigator

/**
 * Holds no state. The empty companion object only gives extension functions a
 * CalculateMapRoute.Companion receiver.
 */
class CalculateMapRoute {

    companion object
}
