/*
 * Presenter contract for restoring a discarded property, given a view and the property's key.
 */
package com.zalsafen.lantevex.discard.delete.presenter

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface RecoverDiscardedPropertyPresenter {

    fun bindView(view: RecoverDiscardedPropertyView)

    fun recoverProperty(propertyKey: PropertyKeyPresentationModel)

}
