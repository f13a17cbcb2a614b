/*
 * Declares two exits from the products screen: web payment for a property, or home.
 */
package com.zalsafen.lantevex.navigation.pta

interface PtaProductsNavigator {

    fun goToWebToPay(propertyId: String)
    fun goToHome()
}
