/*
 * Implements the hide-address navigation interface, adding no members of its own.
 */
package com.zalsafen.lantevex.products.view.navigation

import com.zalsafen.lantevex.navigation.pta.products.ProductHideAddressNavigation

class ProductHideAddressNavigationImpl :
    ProductHideAddressNavigation
