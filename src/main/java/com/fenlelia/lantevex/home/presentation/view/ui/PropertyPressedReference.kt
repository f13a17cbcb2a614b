/*
 * Exposes HomeViewModel.onPropertyPressed as a two-argument function value bound to a given view
 * model.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 and the descriptor list the Int index first and the PropertyKeyPresentationModel second,
 * and they must follow the method's parameter order.
 */
internal class PropertyPressedReference(boundObject: Any?) : FunctionReferenceImpl(
    2, boundObject, HomeViewModel::class.java,
    "onPropertyPressed", "onPropertyPressed(ILcom/zalsafen/lantevex/property/ui/model/PropertyKeyPresentationModel;)V", 0
), Function2<Int, PropertyKeyPresentationModel, Any?> {
    override fun invoke(index: Int, propertyKey: PropertyKeyPresentationModel) {
        (this.receiver as HomeViewModel).onPropertyPressed(index, propertyKey)
    }
}
