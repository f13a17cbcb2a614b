/*
 * Relays a property tap, given as a list position and a PropertyKeyPresentationModel, to
 * presenter.onPropertyPressed in the same order, position first.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class PropertyPressedHandler(private val presenter: NewHomePresenter) :
    (Int, PropertyKeyPresentationModel) -> Unit {
    override fun invoke(
        position: Int,
        model: PropertyKeyPresentationModel
    ) {
        presenter.onPropertyPressed(position, model)
    }
}
