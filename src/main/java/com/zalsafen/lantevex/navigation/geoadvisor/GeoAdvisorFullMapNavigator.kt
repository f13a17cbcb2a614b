/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.zalsafen.lantevex.navigation.geoadvisor

interface GeoAdvisorFullMapNavigator
