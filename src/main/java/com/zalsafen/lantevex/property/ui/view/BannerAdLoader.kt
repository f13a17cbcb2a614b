/*
 * Contract for loading a DetailItemBannerAdViewModel into a container ViewGroup with an Android
 * Context; each implementation decides what appears.
 */
package com.zalsafen.lantevex.property.ui.view

import android.content.Context
import android.view.ViewGroup

import com.zalsafen.lantevex.property.ui.model.DetailItemBannerAdViewModel

interface BannerAdLoader {
    fun load(context: Context, detailItemBannerAd: DetailItemBannerAdViewModel, container: ViewGroup)
}
