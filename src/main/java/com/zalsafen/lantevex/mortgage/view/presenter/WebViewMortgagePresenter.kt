/*
 * Presenter for the mortgage web view that turns navigation arguments into a marketplace address
 * for the view to load. getMortgageMarketplaceUrl maps the property key, runs the default-mortgage
 * use case and picks a view-model mapping by argument kind. It then passes the built address and a
 * localized title to the view. A failed result shows a generic error. onUnhandledThrowable chooses
 * between the not-found and generic errors. Every view call goes through view?., so a detached
 * view simply receives nothing.
 */
package com.zalsafen.lantevex.mortgage.view.presenter

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.mortgage.domain.usecase.GetPropertyDefaultMortgageUseCase
import com.zalsafen.lantevex.mortgage.view.model.MortgageArguments
import com.zalsafen.lantevex.mortgage.view.model.mapper.MortgageDomainViewMapper
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.mortgage.view.ui.MortgageWebView
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.tracking.model.Page

class WebViewMortgagePresenter(
    private val getPropertyDefaultMortgageUseCase: GetPropertyDefaultMortgageUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val mortgageDomainViewMapper: MortgageDomainViewMapper,
    private val mortgageMarketplaceUriBuilder: MortgageMarketplaceUriBuilder,
    private val tracker: MortgageTracker,
    private val stringProvider: StringProvider
) : BaseCoroutinesPresenter<MortgageWebView>() {

    fun onViewShown() {
        // Only reports the screen view to the tracker; it does not start loading.
        tracker.trackOnViewShown()
    }

    fun getMortgageMarketplaceUrl(arguments: MortgageArguments) {
        launch {
            // The mortgage lookup runs in its own coroutine started from the presenter scope
            this@WebViewMortgagePresenter.launch {
                // The key is mapped inside the coroutine, so an exception from the mapper surfaces
                // there rather than in the caller.
                val propertyKeyModel = propertyKeyViewDomainMapper.map(arguments.propertyKey)
                // The Left value is ignored and any failure shows the generic error. On Right, the
                // when has no else branch, so a new MortgageArguments kind must be added there.
                // Page.DETAIL is always passed, so utm_source is never "lantevex" from this
                // screen. A null marketplace still yields the basic address.
                getPropertyDefaultMortgageUseCase(propertyKeyModel)
                    .fold(
                        ifLeft = {
                            view?.showGenericError()
                        },
                        ifRight = { mortgage ->
                            val viewModel = when (arguments) {
                                is MortgageArguments.Standard ->
                                    mortgageDomainViewMapper.mapToStandard(mortgage)

                                is MortgageArguments.DeepLink ->
                                    mortgageDomainViewMapper.mapToDeepLink(mortgage)
                            }
                            view?.renderWebView(
                                uri = mortgageMarketplaceUriBuilder.build(
                                    viewModel.marketplace,
                                    Page.DETAIL
                                ),
                                title = stringProvider.getString(R.string.property_mortgage_title)
                            )
                        }
                    )
            }
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Only the cause is inspected. A not-found throwable thrown directly, or a throwable with
        // a null cause, falls to the generic error.
        when (throwable.cause) {
            is ErrorPropertyNotFoundThrowable ->
                view?.showPropertyNotFoundError()

            else -> view?.showGenericError()
        }
    }
}
