/*
 * Declares an empty interface, so implementers take on no members.
 */
package com.zalsafen.lantevex.navigation.common

interface EmailClientNavigation
