/*
 * Declares the search and install actions that the instant detail menu forwards.
 */
package com.zalsafen.lantevex.property.ui.presenter

interface InstantDetailPresenter {

    fun onSearchPressed()

    fun onInstallPressed()
}
