package com.zalsafen.lantevex.products.view

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.products.view.presenter.ProductHideAddressPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProductHideAddressActivity : BaseActivity(), ProductHideAddressView {

    /**
     * Lazy Koin injection: the presenter is built on first access and receives this activity as
     * its parameter.
     */
    private val presenter: ProductHideAddressPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LantevexTheme {
                ProductHideAddressContent(
                    onHideAddressClick = { presenter.launchPurchaseFlow() },
                    onShowAddressClick = { presenter.publishPropertyWithCompleteAddress() },
                    onBackClick = { finish() }
                )
            }
        }
        // This is the first access to presenter, so it is created here, before any click lambda
        // can run.
        presenter.bindView(this)
    }

    override fun showConsumedInAppProduct(productSku: String) {
        toast(productSku)
    }

    override fun showInternetError() {

    }

    override fun showGenericError() {

    }

    companion object
}
