/*
 * Sealed base type for results returned from the map detail flow.
 */
package com.zalsafen.lantevex.navigation.map

sealed class MapDetailResultCallback
