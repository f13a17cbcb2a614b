/*
 * Lets an agency's property detail return to its properties list.
 */
package com.zalsafen.lantevex.navigation.microsite

interface AgencyPropertyDetailNavigator {


    fun goToProperties()
}
