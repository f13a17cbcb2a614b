package com.zalsafen.lantevex.base.ui.provider

import android.content.Context

/**
 * Keeps the Context it was created with, which baseUiModule supplies per lookup.
 */
internal class AndroidResourcesColorProvider(
    private val context: Context
) : ColorProvider {

}
