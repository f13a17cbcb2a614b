package com.zalsafen.lantevex.navigation.map

/**
 * It has no members, so it only serves as a type marker.
 */
interface MapStreetNavigation
