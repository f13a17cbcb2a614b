/*
 * Declares processEvent for gating event lambdas; the empty companion hosts the get() factory.
 */
package com.fenlelia.realestate.ui.extensions.utils

interface MultipleEventsCutter {

    fun processEvent(event: () -> Unit)

    companion object
}
