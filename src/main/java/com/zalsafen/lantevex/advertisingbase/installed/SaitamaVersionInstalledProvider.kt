/*
 * Supplies a constant version number, 6, for the installed build.
 */
package com.zalsafen.lantevex.advertisingbase.installed

import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider

class SaitamaVersionInstalledProvider : SaitamaVersionProvider {
    override fun getVersion(): Int = 6
}
