/*
 * Presenter view that receives duplicate ads after a contact, plus an optional favorite id.
 */
package com.zalsafen.lantevex.property.ui.view

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface DetailContactView : BasePresenter.View {
    fun showDuplicatesAfterContact(duplicateContacts: List<DuplicateAdUiModel>, favoriteId: String?)
}
