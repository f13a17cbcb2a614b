/*
 * Lets callers get strings, plurals and HTML-stripped text without holding a Context.
 */
package com.zalsafen.lantevex.base.ui.provider

interface StringProvider {

    fun getString(resourceId: Int, vararg formatArgs: String): String

    fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String

    fun fromHtml(text: String): String
}
