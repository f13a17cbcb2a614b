/*
 * Declares the calls a BasePresenter view for agency properties receives: adding properties at an
 * index, getting the property list after favourite status changes, filling the list with all of an
 * agency's properties, and signalling that there are no results.
 */
package com.zalsafen.lantevex.microsite.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPresentationModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.properties.view.model.Index

interface AgencyPropertiesView : BasePresenter.View {
    fun addProperties(
        index: Index,
        updatedAgencyPresentationModel: AgencyPresentationModel
    )

    fun changeStatusFavorite(updatedAgencyPresentationModel: List<AgencyPropertyPresentationModel>)

    fun initializeListWithAllProperties(updatedAgencyPresentationModel: AgencyPresentationModel)

    fun zeroResults()
}
