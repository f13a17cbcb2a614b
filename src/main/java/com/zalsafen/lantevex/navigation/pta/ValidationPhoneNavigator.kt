package com.zalsafen.lantevex.navigation.pta

/**
 * It declares no members, so any class can implement it without code.
 */
interface ValidationPhoneNavigator
