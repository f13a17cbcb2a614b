/*
 * Contract for the share-after-favorite prompt, which the presenter asks to render or dismiss.
 */
package com.zalsafen.lantevex.share.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface ShareAfterFavoriteView : BasePresenter.View, NavigationAwareView {
    fun render()
    fun dismiss()
}
