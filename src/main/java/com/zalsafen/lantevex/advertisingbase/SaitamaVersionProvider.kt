/*
 * Declares a nullable Saitama version, so an implementation may report no version at all.
 */
package com.zalsafen.lantevex.advertisingbase

interface SaitamaVersionProvider {
    val version: Int?
}
