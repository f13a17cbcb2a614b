package com.zalsafen.lantevex.navigation.common

/**
 * Declares no members, so it acts only as a type that other code can depend on.
 */
interface NoResultsNavigator
