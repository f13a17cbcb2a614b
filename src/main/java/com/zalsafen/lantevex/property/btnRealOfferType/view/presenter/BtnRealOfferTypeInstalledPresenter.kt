/*
 * Loads one property's detail for the real-offer-type button and reports the outcome to its view.
 * getDetail maps the view key into a request and runs the use case through the base presenter's
 * execute. On success it maps the domain detail into a view model for updateDetailData, and on
 * failure it picks one of three error screens. Every view call is a safe call, so results that
 * arrive with no bound view are dropped.
 */
package com.zalsafen.lantevex.property.btnRealOfferType.view.presenter

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.screen.BtnRealOfferType
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view.BtnRealOfferTypeView
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper

class BtnRealOfferTypeInstalledPresenter(
    private val getPropertyUseCase: GetPropertyUseCase,
    private val propertyViewRequestDomainMapper: PropertyViewRequestDomainMapper,
    private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper
) : BaseRxPresenter<BtnRealOfferTypeView>(), BtnRealOfferTypePresenter {

    override fun bindView(btnRealOfferType: BtnRealOfferType) {

        super.bindView(btnRealOfferType)
    }

    override fun getDetail(propertyKeyViewModel: PropertyKeyViewModel) {

        execute(getPropertyUseCase.getPropertyRx(propertyViewRequestDomainMapper.map(propertyKeyViewModel)),
            {detail ->
                view?.updateDetailData(propertyDetailDomainViewMapper.map(detail))
            },
            {error ->
                showGetPropertyError(error)
            })
    }

    /**
     * Network-connection errors are checked first, then property-not-found; any other throwable,
     * including other API errors, shows the generic detail error.
     */
    private fun showGetPropertyError(throwable: Throwable) {

        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {

            view?.showInternetError()

        } else if (throwable is ErrorPropertyNotFoundThrowable) {

            view?.showNotFoundError()

        } else {

            view?.showDetailError()
        }
    }
}
