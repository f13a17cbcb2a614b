/*
 * Gallery view contract that combines BasePresenter.View and NavigationAwareView and adds only a
 * close request.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface FullScreenGalleryView : BasePresenter.View, NavigationAwareView {
    fun close()
}
