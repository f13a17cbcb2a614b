/*
 * View callbacks for recovering a discarded property: one for a user who is not logged in, and one
 * carrying the recovered key.
 */
package com.zalsafen.lantevex.discard.delete.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface RecoverDiscardedPropertyView : BasePresenter.View {

    fun userNoLogged()

    fun propertyRecovered(propertyKey: PropertyKeyPresentationModel)

}
