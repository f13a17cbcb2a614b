/*
 * Declares one no-argument navigation call, goToMicrosite, for implementations to route.
 */
package com.zalsafen.lantevex.navigation.contact

interface ContactFormNavigator {
    fun goToMicrosite()
}
