/*
 * Loads a property's detail for the real-offer-type button control and pushes it to the bound
 * view, or picks an error view when loading fails. getDetail maps the presentation key to a domain
 * request and fetches the property. It then maps the result together with the current locale and
 * the standard contact user info, and calls updateDetailData. onUnhandledThrowable looks at the
 * cause of a failure and shows a network, not-found or generic detail error. Every view call goes
 * through view?, so nothing is sent when no view is bound.
 */
package com.zalsafen.lantevex.property.view.presenter

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view.BtnRealOfferTypeView
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceInfoViewHolder
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper

class BtnRealOfferTypeInstalledPresenter(
    private val getPropertyUseCase: GetPropertyUseCase,
    private val propertyViewRequestDomainMapper: PropertyViewRequestDomainMapper,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseCoroutinesPresenter<BtnRealOfferTypeView>(), BtnRealOfferTypePresenter {

    /**
     * Adds no behaviour of its own; the holder goes straight to the base presenter's binding.
     */
    override fun bindView(detailPriceInfoViewHolder: DetailPriceInfoViewHolder) {
        super.bindView(detailPriceInfoViewHolder)
    }

    override fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        launch {
            // Property, locale and contact data are fetched one after another. If the view is
            // unbound by the time they arrive, view is null and the result is dropped.
            val loadingPropertyDomainModel = getPropertyUseCase.getProperty(
                propertyViewRequestDomainMapper.map(propertyKeyPresentationModel)
            )

            // The second mapper parameter keeps its default value
            view?.updateDetailData(
                propertyDetailDomainViewMapper.map(
                    loadingPropertyDomainModel,
                    locale = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )
            )
        }
    }

    /**
     * Only the throwable's cause is tested, not the throwable itself. A failure whose cause is
     * ErrorPropertyNotFoundThrowable shows the not-found view, but an
     * ErrorPropertyNotFoundThrowable thrown with no cause falls to the generic detail error.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {

        when {
            // Branches are checked in order, so a network-connection cause wins before the
            // not-found test; a null cause matches neither type check.
            throwable.cause is ApiError.ErrorNetworkConnectionThrowable ->
                view?.showInternetError()

            throwable.cause is ErrorPropertyNotFoundThrowable ->
                view?.showNotFoundError()

            else -> view?.showDetailError()
        }
    }
}
