/*
 * Empty marker interface; it requires no members from implementers.
 */
package com.zalsafen.lantevex.navigation.pta.products

interface ProductHideAddressNavigation
