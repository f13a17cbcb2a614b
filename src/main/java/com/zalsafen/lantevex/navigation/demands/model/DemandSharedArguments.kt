/*
 * Holds a name and hash for a shared demand.
 */
package com.zalsafen.lantevex.navigation.demands.model

data class DemandSharedArguments(val name: String, val hash: String)
