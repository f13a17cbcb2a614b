/*
 * Turns a string into a UriWrapper, or null.
 */
package com.fenlelia.realestate.core.utils

interface UriParser {

    fun parse(uriString: String): UriWrapper?
}
