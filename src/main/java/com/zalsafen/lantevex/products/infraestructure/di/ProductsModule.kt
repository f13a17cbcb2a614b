/*
 * Koin definitions that build the billing delegate, the purchase validation helper and the
 * hide-address presenter for a BaseActivity passed in as a definition parameter.
 */
package com.zalsafen.lantevex.products.infraestructure.di

import androidx.lifecycle.lifecycleScope
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.products.client.PurchaseInAppProductPlayBillingDelegate
import com.zalsafen.lantevex.products.view.presenter.ProductHideAddressPresenter
import com.zalsafen.lantevex.products.view.presenter.PurchaseValidationHelper
import com.zalsafen.lantevex.productsbase.data.datasource.PurchaseInAppProductDelegate
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val productsModule = module {

    // A factory, so each resolution builds a new delegate, which registers on the activity's
    // lifecycle and opens its own billing connection.
    factory<PurchaseInAppProductDelegate> { (activity: BaseActivity) ->
        PurchaseInAppProductPlayBillingDelegate(
            activity,
            inAppProductDataDomainMapper = get(),
            purchaseDataDomainMapper = get()
        )
    }

    // The activity is forwarded as a parameter to the first resolved dependency, and its
    // lifecycleScope becomes the helper's scope.
    factory<PurchaseValidationHelper> { (activity: BaseActivity) ->
        PurchaseValidationHelper(
            get { parametersOf(activity) },
            get(),
            activity.lifecycleScope
        )
    }

    factory<ProductHideAddressPresenter> { (activity: BaseActivity) ->
        ProductHideAddressPresenter(
            get { parametersOf(activity) },
            get()
        )
    }
}
