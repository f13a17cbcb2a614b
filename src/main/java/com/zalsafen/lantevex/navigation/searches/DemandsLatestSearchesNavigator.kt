/*
 * Marker interface with no members for the latest-searches navigator.
 */
package com.zalsafen.lantevex.navigation.searches

interface DemandsLatestSearchesNavigator
