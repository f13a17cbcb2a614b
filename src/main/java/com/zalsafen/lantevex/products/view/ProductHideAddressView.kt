/*
 * Extends BasePresenter.View with one callback that receives a consumed in-app product's SKU.
 */
package com.zalsafen.lantevex.products.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ProductHideAddressView : BasePresenter.View {
    fun showConsumedInAppProduct(productSku: String)
}
