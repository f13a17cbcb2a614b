/*
 * Navigation contract with a single action that opens an email app.
 */
package com.fenlelia.lantevex.account.router

interface MagicLinkRouter {
    fun openEmail()
}
