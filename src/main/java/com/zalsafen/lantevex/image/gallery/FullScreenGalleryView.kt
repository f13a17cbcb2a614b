/*
 * Gallery view contract that adds a close action.
 */
package com.zalsafen.lantevex.image.gallery

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface FullScreenGalleryView : BasePresenter.View {
    fun close()
}
