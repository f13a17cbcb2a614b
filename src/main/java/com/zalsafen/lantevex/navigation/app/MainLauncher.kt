/*
 * Declares an empty marker interface with no methods or properties.
 */
package com.zalsafen.lantevex.navigation.app

interface MainLauncher
