/*
 * Implements BannerAdLoader with an empty load body, so each call leaves the container, context
 * and model untouched.
 */
package com.zalsafen.lantevex.property.ui.view

import android.content.Context
import android.view.ViewGroup

import com.zalsafen.lantevex.property.ui.model.DetailItemBannerAdViewModel

class BannerAdInstantLoader : BannerAdLoader {
    override fun load(context: Context, detailItemBannerAd: DetailItemBannerAdViewModel, container: ViewGroup) {}
}
