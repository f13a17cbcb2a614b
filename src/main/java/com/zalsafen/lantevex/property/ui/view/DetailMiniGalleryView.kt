/*
 * Presenter view that binds a media list, an optional video and an optional virtual-tour URL.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.VideoViewModel

interface DetailMiniGalleryView : BasePresenter.View {

    fun bindComposable(mediaList: List<String>, video: VideoViewModel?, virtualTourUrl: String?)
}
