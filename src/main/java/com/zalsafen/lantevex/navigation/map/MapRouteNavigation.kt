package com.zalsafen.lantevex.navigation.map

/**
 * It declares no members, so implementers must provide nothing to satisfy it.
 */
interface MapRouteNavigation
