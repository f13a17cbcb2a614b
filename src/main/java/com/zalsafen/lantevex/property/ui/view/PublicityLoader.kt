/*
 * Contract for loading a DetailItemPublicityViewModel into a container ViewGroup with an Android
 * Context; each implementation decides what appears.
 */
package com.zalsafen.lantevex.property.ui.view

import android.content.Context
import android.view.ViewGroup

import com.zalsafen.lantevex.property.ui.model.DetailItemPublicityViewModel

interface PublicityLoader {
    fun load(context: Context, detailItemPublicity: DetailItemPublicityViewModel, container: ViewGroup)
}
