/*
 * Bound function value that forwards an index, an ad id and an OfferType to
 * onPropertySuggestionPressed on a HomeViewModel.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PropertySuggestionPressedReference(boundObject: Any?) : FunctionReferenceImpl(
    3, boundObject, HomeViewModel::class.java,
    "onPropertySuggestionPressed", "onPropertySuggestionPressed(ILjava/lang/String;Lcom/fenlelia/lantevex/base/domain/enums/OfferType;)V", 0
), Function3<Int, String?, OfferType, Any?> {
    /**
     * addId may be null and is passed through as is; it fills the String slot in the descriptor.
     */
    override fun invoke(index: Int, addId: String?, offerType: OfferType) {
        (this.receiver as HomeViewModel).onPropertySuggestionPressed(index, addId, offerType)
    }
}
