/*
 * Supplies the Saitama version as the constant 7, returned by the getter on each read.
 */
package com.zalsafen.lantevex.advertisingbase

class SaitamaVersionInstalledProvider : SaitamaVersionProvider {
    override val version: Int
        get() = 7
}
