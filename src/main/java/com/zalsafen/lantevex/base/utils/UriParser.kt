/*
 * Turns a string into a UriWrapper, or null when no URI results.
 */
package com.zalsafen.lantevex.base.utils

interface UriParser {
    fun parse(uriString: String): UriWrapper?
}
