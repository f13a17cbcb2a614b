/*
 * A single-method contract for navigating back out of a single detail screen.
 */
package com.zalsafen.lantevex.navigation.property

interface SingleDetailBackNavigator {
    fun goBack()
}
