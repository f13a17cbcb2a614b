/*
 * Turns a recover request into a message dialog by handing the request straight to the navigator.
 */
package com.zalsafen.lantevex.discard.delete.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.discard.RecoverDiscardedPropertyInstantNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class RecoverDiscardedPropertyInstantPresenter(
    private val recoverDiscardedPropertyInstantNavigator: RecoverDiscardedPropertyInstantNavigator
) : BasePresenter<RecoverDiscardedPropertyView>(),
    RecoverDiscardedPropertyPresenter {

    /**
     * Every property key leads to the same dialog, since the navigator call takes no arguments.
     */
    override fun recoverProperty(propertyKey: PropertyKeyPresentationModel) {
        recoverDiscardedPropertyInstantNavigator.goToMessageDialog()
    }
}
