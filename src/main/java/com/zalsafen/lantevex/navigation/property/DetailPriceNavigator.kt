/*
 * Declares no members, so implementing it requires nothing and serves only as a type.
 */
package com.zalsafen.lantevex.navigation.property

interface DetailPriceNavigator
