/*
 * Callback a view implements to hear that consents were answered.
 */
package com.zalsafen.lantevex.consents.ui.view

interface ConsentsView {

    fun onConsentsAnswered()
}
